/*
 * Shows and changes the server environment as the view side of DeveloperPresenter. The init block
 * adds behaviors that build the Dagger component and inject the presenter, connect the presenter,
 * set the title, and bind views before filling the radio group with one button per
 * Environment.Type. The presenter pushes state in through the show methods and reads the custom
 * URL fields back. Saving goes from the save button to onLogoutRequested, while the confirmation
 * dialog's OK calls saveEnvironment.
 */
package com.quanebex.app.ui.developer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.Environment
import com.quanebex.app.R
import com.quanebex.app.developer.TextStyleViewerActivity
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.show
import javax.inject.Inject

/**
 * Developer settings: pick one of the built-in server environments or CUSTOM with its own API and
 * AFA URLs. Saving logs out and restarts at the login screen on the new environment. Also opens the
 * log list and the text style viewer.
 */
class DeveloperFragment : BehaviorFragment(),
        DeveloperPresenter.View,
        ScreenScopeInjectorBehavior.Injector<DeveloperComponent> {

    /**
     * Set by injectComponent. FragmentMvpBehavior gets it through a lambda, so the lateinit field
     * is read only when the behavior calls it; a read before injection would throw.
     */
    @Inject lateinit var presenter: DeveloperPresenter

    @BindView(R.id.developer_current_environment) lateinit var currentEnvironment: TextView
    @BindView(R.id.developer_environment_group) lateinit var environmentGroup: RadioGroup
    @BindView(R.id.developer_custom_fields) lateinit var customFields: View
    @BindView(R.id.developer_custom_api_url) lateinit var customApiUrl: EditText
    @BindView(R.id.developer_custom_afa_url) lateinit var customAfaUrl: EditText

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    DaggerDeveloperComponent.builder().userComponent(App.getUserComponent(it)).build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.developer_setting),
                BindViewBehavior(this, componentConfiguration = {
                    // One button per environment type, in the enum's order; the tag carries the type.
                    Environment.Type.values().forEach { type ->
                        environmentGroup.addView(RadioButton(requiredContext()).apply {
                            // generateViewId gives each button a unique id, which is what
                            // checkedId in the listener refers to; the tag, not the id, maps a
                            // button back to its type.
                            id = View.generateViewId()
                            text = type.toString()
                            tag = type
                        })
                    }
                    environmentGroup.setOnCheckedChangeListener { group, checkedId ->
                        val type = group.findViewById<RadioButton>(checkedId)?.tag as? Environment.Type
                        // For CUSTOM the presenter is told before the selection is stored, so
                        // onCustomEnvironmentRequested runs ahead of setSelectedType.
                        if (type == Environment.Type.CUSTOM) {
                            presenter.onCustomEnvironmentRequested()
                        }
                        presenter.setSelectedType(type)
                    }
                })
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_developer, container, false)
    }

    override fun injectComponent(component: DeveloperComponent) {
        component.inject(this)
    }

    override fun showEnvironment(env: Environment) {
        currentEnvironment.text = getString(R.string.developer_current_environment,
                env.type.toString(), env.apiEndpoint.url, env.afaApiEndpoint.url)
        // The custom fields start from the URLs in use, so CUSTOM can be edited from them.
        customApiUrl.setText(env.apiEndpoint.url)
        customAfaUrl.setText(env.afaApiEndpoint.url)
        showSelectedType(env.type)
    }

    override fun showSelectedType(type: Environment.Type?) {
        // findViewWithTag matches the button tagged with this enum constant, and a type with no
        // button leaves the check unchanged. RadioGroup.check fires the change listener when the
        // checked id changes, which passes the type back into setSelectedType.
        environmentGroup.findViewWithTag<RadioButton>(type)?.let { environmentGroup.check(it.id) }
        // The custom URL fields are visible only while CUSTOM is selected, and hidden for any
        // other type or null.
        if (type == Environment.Type.CUSTOM) show(customFields) else hide(customFields)
    }

    override fun showCustomFields() {
        show(customFields)
    }

    override fun getCustomUrl(): String = customApiUrl.text.toString().trim()

    /**
     * Returns the trimmed text of the AFA URL field.
     */
    override fun getCustomName(): String = customAfaUrl.text.toString().trim()

    override fun showLogoutConfirmation() {
        AlertDialog.Builder(requiredContext())
                .setTitle(R.string.developer_setting)
                .setMessage(R.string.developer_logout_confirmation)
                .setPositiveButton(R.string.ok) { _, _ -> presenter.saveEnvironment() }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /**
     * The clients are built with the environment's URLs, so the app graph is rebuilt before the
     * login screen opens on the new environment.
     */
    override fun navigateToLogin() {
        // A fragment that is no longer attached has no context, so the method returns without
        // navigating.
        val context = context ?: return
        App.initComponents(context)
        startActivity(LoginActivity.createIntent(context))
        // Finishing the hosting activity removes it from the back stack, so Back from login does
        // not return to this screen.
        activity?.finish()
    }

    @OnClick(R.id.developer_save)
    internal fun onSaveClick() {
        // In this class saveEnvironment is called only from the confirmation dialog's OK button,
        // so Save never writes the environment directly.
        presenter.onLogoutRequested()
    }

    @OnClick(R.id.developer_logs)
    internal fun onLogsClick() {
        RouteTo(this).developerRoutes.showLogs()
    }

    @OnClick(R.id.developer_text_styles)
    internal fun onTextStylesClick() {
        startActivity(Intent(requiredContext(), TextStyleViewerActivity::class.java))
    }
}

/*
 * Screen where a signed-in user types a keyfob and last name to link a membership. Input is
 * checked on the device first, then handed to the presenter, which answers through the View
 * callbacks. A successful link is passed on to the hosting activity if it implements
 * LinkMembershipListener. All setup happens in the constructor through behaviors: one builds the
 * screen's Dagger component from the app's user component, and the bind step fills in the form and
 * locks it for coaches.
 */
package com.quanebex.app.ui.linkmembership

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import javax.inject.Inject

/**
 * Fragment for linking a membership by keyfob for a user.
 */
class LinkMembershipByKeyfobFragment : BehaviorFragment(),
    LinkMembershipByKeyfobPresenter.View,
    ScreenScopeInjectorBehavior.Injector<LinkMembershipByKeyfobComponent> {

    @BindView(R.id.keyfobInput)
    lateinit var keyfobInput: EditText

    @BindView(R.id.lastNameInput)
    lateinit var lastNameInput: EditText

    @BindView(R.id.currentKeyfobView)
    lateinit var currentKeyfobView: TextView

    @BindView(R.id.submitButton)
    lateinit var submitButton: View

    @Inject
    lateinit var presenter: LinkMembershipByKeyfobPresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Read from the arguments on first use, so nothing may touch it before the arguments are set.
     * If they are null, a crash message is reported and the !! then throws.
     */
    private val model: LinkMembershipModel by lazy {
        if (arguments == null)
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        arguments!!.requireFromBundle(LinkMembershipModel::class.java)
    }

    init {
        // The MVP behavior gets the presenter through a lambda because the lateinit field is only
        // filled once the injector behavior has injected this fragment.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerLinkMembershipByKeyfobComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.link_membership_title),
            AnalyticsBehavior("Link Membership By Keyfob"),
            BindViewBehavior(
                this,
            ) { savedInstanceState: Bundle? ->
                val fragment = this
                // Runs once the views are bound, so both the injected session and the bound fields
                // can be used here.
                val currentUser = fragment.userSession.getUser()

                // Pre-filling only on a fresh start means a recreated screen keeps what the user
                // typed instead of resetting it to the stored last name.
                if (savedInstanceState == null && currentUser != null) {
                    fragment.lastNameInput.setText(currentUser.lastName)
                }

                fragment.currentKeyfobView.isVisible = currentUser?.membership?.keyfob.isNullOrEmpty().isExplicitlyFalse()
                // The text is set even when the view is hidden, using the current keyfob, which
                // may be null.
                fragment.currentKeyfobView.text = fragment.getString(R.string.membership_current_keyfob, currentUser?.membership?.keyfob)

                // A null user or a null flag does not count as a coach, so only a confirmed coach
                // sees the warning and loses the submit button.
                if (currentUser?.isCoach == true) {
                    MessageDialogFragment.Builder(fragment.activity)
                        .setTitleRes(R.string.warning_dialog_title)
                        .setMessageRes(R.string.link_membership_coach_warning_message)
                        .show(fragment.childFragmentManager, LinkMembershipByKeyfobFragment::class.java.name)

                    // Coaches get the warning and cannot submit
                    fragment.submitButton.isEnabled = false
                }
            }
        )
    }

    override fun injectComponent(component: LinkMembershipByKeyfobComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_link_membership_by_keyfob, container, false)
    }

    @OnClick
    fun onSubmit() {
        if (validateInputs()) {
            // Without a signed-in user the request still goes out, with user id 0.
            presenter.linkByKeyfob(userSession.getUser()?.id ?: 0, keyfobInput.text.toString(), lastNameInput.text.toString(), model.isSignUpInProgress)
        }
    }

    override fun onLinkSuccess() {
        (activity as? LinkMembershipListener)?.onMembershipLinked(model.isSignUpInProgress)
    }

    /**
     * Collects every problem before showing anything, so one dialog lists them all. For example,
     * an empty keyfob and an empty last name give two messages. A keyfob equal to the current one,
     * ignoring case ("ab12" against "AB12"), is rejected. The comparison is skipped when there is
     * no membership or its keyfob is empty.
     */
    private fun validateInputs(): Boolean {
        val keyfobStr = keyfobInput.text.toString()

        val errors = mutableListOf<String>()
        if (TextUtils.isEmpty(keyfobStr)) {
            errors.add(getString(R.string.validation_keyfob))
        } else if (userSession.getUser()?.membership?.let { !TextUtils.isEmpty(it.keyfob) && keyfobStr.equals(it.keyfob, ignoreCase = true) } ?: false) {
            errors.add(getString(R.string.validation_keyfob_same, keyfobStr))
        }

        if (TextUtils.isEmpty(lastNameInput.text.toString())) {
            errors.add(getString(R.string.validation_last_name))
        }

        if (errors.isNotEmpty()) {
            MessageDialogFragment.ErrorBuilder(this)
                .setMessages(errors)
                .show(this, null)
            // Returning false stops onSubmit, so no request is made while any message is shown.
            return false
        }

        return true
    }

    /**
     * Used when the presenter reports that no membership matched the keyfob and last name.
     */
    override fun showKeyfobLinkFailed() {
        MessageDialogFragment.Builder(this)
            .setTitleRes(R.string.link_membership_keyfob_link_failed_title)
            .setMessage(getString(R.string.link_membership_keyfob_link_failed_message))
            .show(this, KEYFOB_LINK_FAILED_TAG)
    }

    override fun showProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun showServiceError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(activity, childFragmentManager, error)
    }

    /**
     * When the keyfob is already in use, routes to the staff link error screen with a "Keyfob: …"
     * label. Nothing happens if there is no user.
     */
    override fun onKeyfobConflict(keyfob: String) {
        val currentUser = userSession.getUser()
        if (currentUser != null) {
            RouteTo(this).accountRoutes.membership.showStaffLinkError(currentUser, "Keyfob: $keyfob")
        }
    }

    companion object {
        private const val KEYFOB_LINK_FAILED_TAG = "keyfob_linked_failed"
    }
}

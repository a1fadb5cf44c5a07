/*
 * Shows the Fitbit integration screen: whether the Fitbit app is installed, whether an account is
 * linked, and which devices that account has. The fragment sets up its lifecycle pieces as
 * behaviors in its initializer: injection, presenter attachment, title, analytics and view binding
 * into the Components holder. Button clicks go to the presenter, and the presenter calls back into
 * the View methods here, such as showViewModel or showUnlinkScreen. showViewModel reads lateinit
 * Components fields, so it must run only after view binding has filled them.
 */
package com.quanebex.app.ui.appsanddevices

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.afsdk.IntegrationStatus
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.integration.FitbitLinkActivity
import com.quanebex.app.ui.integration.IntegrationLinkActivity
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment

import javax.inject.Inject

class FitbitIntegrationFragment : BehaviorFragment(), FitbitIntegrationPresenter.View,
    DefaultScrollBehavior, ScreenScopeInjectorBehavior.Injector<AppsAndDevicesComponent> {

    /**
     * Filled by injectComponent; the FragmentMvpBehavior lambda reads it lazily, so the behavior
     * can be built in init before injection has happened.
     */
    @Inject
    lateinit var presenter: FitbitIntegrationPresenter

    @Inject
    lateinit var externalUtils: ExternalUtils

    /**
     * Created with the fragment, but its lateinit fields hold values only after BindViewBehavior
     * has run its block.
     */
    private val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // This builder calls requiredContext(), so the component can only be built while the
                // fragment is attached.
                DaggerAppsAndDevicesComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.fitbit_integration_title),
            AnalyticsBehavior("Fitbit Integration"),
            BindViewBehavior(components) { _ ->
                devicesAdapter =
                    UserDevicesAdapter(requiredContext()) { presenter.user.stats?.lastFitnessDateAt }
                // devicesAdapter was just created above; its lambda reads presenter.user.stats on
                // each call, so it yields null whenever stats is absent.
                devicesRecycler.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = devicesAdapter
                    // The fragment's context is named explicitly because inside apply, this is the
                    // RecyclerView.
                    addItemDecoration(
                        DividerItemDecoration.create(
                            this@FitbitIntegrationFragment.requiredContext(),
                            DividerItemDecoration.SeparateMode.ALL
                        )
                    )
                }
                // Each button only forwards to the presenter; no view state is changed here.
                launchFitbitButton.setOnClickListener { presenter.openLinkScreen() }
                fitbitUnlinkButton.setOnClickListener { presenter.openUnlinkScreen() }
                fitbitConnectButton.setOnClickListener { presenter.openSyncScreen() }
            }
        )
    }

    override fun injectComponent(component: AppsAndDevicesComponent) {
        component.injectFitbitIntegrationFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_fitbit_integration_screen,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Pushing on every resume redraws the screen each time the user returns, for instance from
        // the Fitbit app or the link activity.
        presenter.pushViewModel()
    }

    override fun showViewModel(vm: FitbitIntegrationPresenter.ViewModel) {
        val fitbitInstalled = vm.isFitbitInstalled
        setSectionVisibility(
            fitbitInstalled, components.installFitbit,
            components.installedFitbit
        )
        val integration = vm.integration
        val devices = vm.devices
        // Stays null when the integration has no user, so the account name text is then cleared.
        var name: String? = null
        // Status is compared by identity, so only the Enabled instance itself selects the linked
        // layout.
        if (integration?.status === IntegrationStatus.Enabled) {
            components.fitbitConnectContainer.visibility = View.GONE
            components.fitbitAccountContainer.visibility = View.VISIBLE
            components.fitbitAccountSection.visibility = View.VISIBLE
            val user = integration?.user
            if (user != null) {
                name = user.name
            }
            // A null device list becomes empty, which later hides the devices card.
            components.devicesAdapter.setDevices(
                devices?.map {
                    UserDevice(it.deviceVersion)
                } ?: emptyList()
            )
            components.fitbitAccountName.text = name
            components.fitbitAccountName.visibility = View.VISIBLE
            // Example: Fitbit installed and two devices gives a visible card; not installed, or
            // zero devices, gives GONE.
            components.devicesCard.visibility =
                if (!fitbitInstalled || components.devicesAdapter.itemCount <= 0) View.GONE else View.VISIBLE
        } else {
            // A null integration hides both connect and account sections; a present but not
            // enabled integration shows the connect container instead.
            val visibility = if (integration == null) View.GONE else View.VISIBLE
            components.fitbitConnectContainer.visibility = visibility
            components.fitbitAccountSection.visibility = visibility
            components.fitbitAccountContainer.visibility = View.GONE
            components.devicesCard.visibility = View.GONE
        }
    }

    /**
     * Exactly one of the two views is visible: installedView when installed, installView otherwise.
     */
    private fun setSectionVisibility(isInstalled: Boolean, installView: View, installedView: View) {
        if (isInstalled) {
            installedView.visibility = View.VISIBLE
            installView.visibility = View.GONE
        } else {
            installedView.visibility = View.GONE
            installView.visibility = View.VISIBLE
        }
    }

    override fun isEnabled() = false

    override fun showLinkScreen() {
        // Opens Fitbit through ExternalUtils without a request code, so no onActivityResult
        // follows this path.
        externalUtils.openFitbit(activity)
    }

    override fun showSyncScreen() {
        // Does nothing when detached. Context has no startActivityForResult, so the call resolves
        // to the fragment's own method and the result returns to onActivityResult here.
        context?.apply {
            startActivityForResult(
                FitbitLinkActivity.createIntent(this),
                REQUEST_SYNC_FITBIT
            )
        }
    }

    override fun showUnlinkScreen() {
        context?.apply {
            // The dialog only confirms; unlinking happens in presenter.onFitbitUnlinkConfirm, and
            // the cancel button just dismisses the dialog.
            AlertDialog.Builder(this)
                .setTitle(R.string.unlink_fitbit_confirm_title)
                .setMessage(R.string.unlink_fitbit_confirm_description)
                .setPositiveButton(R.string.unlink_fitbit_confirm_title) { _: DialogInterface, _: Int ->
                    presenter.onFitbitUnlinkConfirm()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_LINK_OK refreshes; RESULT_OK (-1) and RESULT_CANCELED (0) from the link
        // screen are ignored.
        if (requestCode == REQUEST_SYNC_FITBIT && resultCode == IntegrationLinkActivity.RESULT_LINK_OK) {
            // A successful link asks the presenter to reload, and the new state comes back through
            // showViewModel.
            presenter.refresh()
        }
    }

    override fun showLoading() {
        // The class name is the tag, so hideLoading can find and dismiss this same dialog in
        // childFragmentManager.
        SpinWaitDialogFragment.showForRequester(
            childFragmentManager,
            javaClass.name
        )
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismiss(childFragmentManager, javaClass.name)
    }

    /**
     * Errors go to a dialog shown in the child fragment manager rather than to inline views.
     */
    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(
            context,
            childFragmentManager,
            error
        )
    }

    /**
     * Inner class so the BindViewBehavior block can reach presenter and requiredContext while it
     * fills these fields.
     */
    inner class Components {
        @BindView(R.id.progress_bar)
        lateinit var progressBar: ProgressBar

        @BindView(R.id.devicesCard)
        lateinit var devicesCard: View

        @BindView(R.id.devicesRecycler)
        lateinit var devicesRecycler: RecyclerView

        @BindView(R.id.fitbitAccountName)
        lateinit var fitbitAccountName: TextView

        @BindView(R.id.fitbitConnectButton)
        lateinit var fitbitConnectButton: Button

        @BindView(R.id.fitbitUnlinkButton)
        lateinit var fitbitUnlinkButton: Button

        @BindView(R.id.fitbitInstall)
        lateinit var installFitbit: View

        @BindView(R.id.fitbitAccountSection)
        lateinit var fitbitAccountSection: View

        @BindView(R.id.fitbitConnectContainer)
        lateinit var fitbitConnectContainer: View

        @BindView(R.id.fitbitAccountContainer)
        lateinit var fitbitAccountContainer: View

        @BindView(R.id.fitbitInstalled)
        lateinit var installedFitbit: View

        @BindView(R.id.fitbitLaunchButton)
        lateinit var launchFitbitButton: View

        /**
         * Not bound from the layout; it is assigned in the BindViewBehavior block before the
         * recycler uses it.
         */
        lateinit var devicesAdapter: UserDevicesAdapter
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise results from FitbitLinkActivity.
         */
        private const val REQUEST_SYNC_FITBIT = 0
    }
}

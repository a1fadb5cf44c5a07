/*
 * Shows a list of partner-app rows, each a PartnerAppItem. Fitbit and Under Armour row clicks go
 * to the presenter, which calls back openFitbitIntegration or openUnderArmourIntegration to
 * navigate through routes. The googleFitPartner row appears only when the session's feature flag
 * allows it. Its button either opens a permission screen for a result, handled in
 * onActivityResult, or shows a confirmation dialog, handled in onPositiveClicked. Injection comes
 * from a component built on the user component, and the bind lambda uses the injected userSession
 * and googleFitWrapper.
 */
package com.quanebex.app.ui.appsanddevices

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.app
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.nav.routes.AppsAndDevicesRoutes
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.PartnerAppItem
import com.quanebex.app.widget.ServiceErrorDialogFragment
import javax.inject.Inject

class AppsAndDevicesFragment : BehaviorFragment(),
    AppsAndDevicesPresenter.View,
    DefaultScrollBehavior,
    ScreenScopeInjectorBehavior.Injector<AppsAndDevicesComponent>,
    MessageDialogFragment.MessageDialogListener {

    /**
     * Screen-scoped in AppsAndDevicesModule, so there is one presenter per built component.
     */
    @Inject lateinit var presenter: AppsAndDevicesPresenter
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var googleFitWrapper: GoogleFitWrapper
    @Inject lateinit var analytics: Analytics

    /**
     * Holds the three PartnerAppItem views, which stay null until binding and are cleared on
     * unbind; this is why they are read with !!.
     */
    private val components = Components()

    /**
     * Builds a new RouteTo on every access instead of caching one.
     */
    private val routes: AppsAndDevicesRoutes
        get() = RouteTo(this).accountRoutes.appsAndDevices

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // Takes the user-level component from the app for the current context, so this
                    // screen's bindings can draw on user-scoped objects.
                    DaggerAppsAndDevicesComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.move_apps),
                AnalyticsBehavior("Apps & Devices"),
                BindViewBehavior(components) { _ ->
                    fitbitPartner!!.setItemClickListener { presenter.onFitbitClicked() }
                    underArmourPartner!!.setItemClickListener { presenter.onUnderArmourClicked() }

                    // When this flag is false, the row is set to GONE and gets no button state or
                    // listener.
                    val shouldShowHealthKit = userSession.settings.features.isHealthDataAccessSupported
                    googleFitPartner!!.setVisibility(if (shouldShowHealthKit) View.VISIBLE else View.GONE)
                    if (shouldShowHealthKit) {
                        // Sets the starting label from the current connection: connected shows
                        // fit_disconnect_account and disconnected shows fit_connect_account.
                        updateConnectionState(googleFitWrapper.isFitConnected())
                        googleFitPartner!!.setButtonClickListener {
                            // Checks the connection again on each click rather than trusting the
                            // label, so the action follows the wrapper's state.
                            if (googleFitWrapper.isFitConnected()) {
                                analytics.logEvent(AnalyticsEvent.healthKit("healthKitAppsAndDevices", Analytics.HealthKitStatus.DISCONNECT))
                                showDisconnectDialog()
                            } else {
                                analytics.logEvent(AnalyticsEvent.healthKit("healthKitAppsAndDevices", Analytics.HealthKitStatus.CONNECT))
                                // Starts the permission flow for a result under
                                // REQUEST_CONNECT_GOOGLE_FIT, so the outcome comes back to
                                // onActivityResult.
                                RouteTo(activity).accountRoutes.mainNavigation.showGoogleFitPermission(this@AppsAndDevicesFragment, REQUEST_CONNECT_GOOGLE_FIT)
                            }
                        }
                    }
                }
        )
    }

    /**
     * Tags the dialog with REQUEST_DISCONNECT_GOOGLE_FIT so onPositiveClicked can tell this
     * confirmation apart from other dialogs.
     */
    private fun showDisconnectDialog() {
        MessageDialogFragment.Builder(this)
                .setTitleRes(R.string.fit_connected_account)
                .setMessageRes(R.string.fit_remove_dialog_message)
                .setNegativeButtonRes(R.string.cancel)
                .setPositiveButtonRes(R.string.fit_disconnect_account)
                .setRequestCode(REQUEST_DISCONNECT_GOOGLE_FIT)
                .show(childFragmentManager, null)
    }

    private fun updateConnectionState(isConnected: Boolean) {
        // Makes the button visible every time, including when it is first set up from the bind
        // lambda.
        components.googleFitPartner!!.setButtonVisible(true)
        components.googleFitPartner!!.setButtonText(if (isConnected) R.string.fit_disconnect_account else R.string.fit_connect_account)
    }

    override fun isBottomBarShown() = false

    /**
     * Acts only on the disconnect request code. A successful disconnect flips the label to
     * connect, and a failure shows a Saving-type service error built from the reported error.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        super.onPositiveClicked(requestCode, payload)
        if (requestCode == REQUEST_DISCONNECT_GOOGLE_FIT) {
            googleFitWrapper.disconnect(
                    { updateConnectionState(false) },
                    { ServiceErrorDialogFragment.showServiceError(requiredContext(), childFragmentManager, ServiceError(ServiceError.Type.Saving, it)) }
            )
        }
    }


    override fun injectComponent(component: AppsAndDevicesComponent) {
        component.injectAppsAndDevicesFragment(this)
    }

    override fun openUnderArmourIntegration() {
        routes.openUnderArmourIntegration()
    }

    override fun openFitbitIntegration() {
        routes.openFitbitIntegration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_apps_and_devices, container, false)
    }

    /**
     * Ignores any result other than RESULT_OK for every request code, so a cancelled permission
     * flow leaves the label unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CONNECT_GOOGLE_FIT -> {
                // Starts a sync first, then switches the label to disconnect.
                requireContext().app.startViSync()
                updateConnectionState(true)
            }
        }
    }

    /**
     * One code is used for the activity result and the other for the dialog; keeping them distinct
     * keeps the connect and disconnect flows apart.
     */
    companion object {
        private const val REQUEST_CONNECT_GOOGLE_FIT = 1
        private const val REQUEST_DISCONNECT_GOOGLE_FIT = 2
    }

    class Components {
        @JvmField @BindView(R.id.partner_fitbit) var fitbitPartner: PartnerAppItem? = null
        @JvmField @BindView(R.id.partner_under_armour) var underArmourPartner: PartnerAppItem? = null
        @JvmField @BindView(R.id.partner_fit) var googleFitPartner: PartnerAppItem? = null
    }
}

/*
 * Dialog fragment that offers Google Fit sync. Tapping sync logs an analytics event and opens the
 * permission screen with request code RESULT_FIRST_USER. When that request returns RESULT_OK,
 * onActivityResult starts sync and dismisses the dialog. Tapping skip logs its own event, stores
 * false under show_google_fit_sync and dismisses. Behaviors added in init handle Dagger injection
 * through GoogleFitSyncComponent, screen analytics, and binding views into Components, whose setup
 * lambda wires both buttons and makes the privacy-policy phrase clickable.
 */
package com.quanebex.app.ui.appsanddevices

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.app
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.setLinkClickAction
import javax.inject.Inject

@SuppressLint("SetTextI18n")
class GoogleFitSyncFragment : BehaviorDialogFragment(), DefaultScrollBehavior,
    ScreenScopeInjectorBehavior.Injector<GoogleFitSyncComponent> {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var analytics: Analytics

    /**
     * Holds the views bound by BindViewBehavior; its lateinit fields may only be read once binding
     * has run, as inside the setup lambda.
     */
    private val components = Components()

    override fun isToolbarEnabled(): Boolean = false

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Built from the app's user component; requiredContext needs the fragment to be
                // attached when injection runs.
                DaggerGoogleFitSyncComponent
                    .builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            },
            AnalyticsBehavior("HealthKit Onboarding"),
            BindViewBehavior(components) { _ ->
                syncButton.setOnClickListener {
                    // Logged before the permission screen opens, whatever the user then chooses
                    // there.
                    analytics.logEvent(AnalyticsEvent.healthKit("healthKitOnboarding", Analytics.HealthKitStatus.SYNC))
                    // RESULT_FIRST_USER is passed as the request code, and onActivityResult checks
                    // for that value.
                    RouteTo(activity).accountRoutes.mainNavigation
                        .showGoogleFitPermission(this@GoogleFitSyncFragment, Activity.RESULT_FIRST_USER)
                }
                skipButton.setOnClickListener {
                    analytics.logEvent(AnalyticsEvent.healthKit("healthKitOnboarding", Analytics.HealthKitStatus.SKIP))
                    // apply saves the flag asynchronously; the dialog is dismissed without waiting
                    // for the write.
                    sharedPreferences.edit().putBoolean("show_google_fit_sync", false).apply()
                    dismiss()
                }
                val privacy = getString(R.string.google_fit_sync_privacy_policy)
                subHeading.text = getString(R.string.google_fit_sync_description, privacy)
                // Finds the phrase inside the formatted text so only that span is linked. For
                // example, with description "Read our Privacy Policy" and phrase "Privacy Policy",
                // start is 9 and end is 23. If the phrase is absent, start is -1 and end is the
                // phrase length minus 1.
                val privacyPolicyStart = subHeading.text.indexOf(privacy)
                val privacyPolicyEnd = privacyPolicyStart + privacy.length
                subHeading.setLinkClickAction({ launchPrivacyPolicy() }, privacyPolicyStart, privacyPolicyEnd)
            }

        )
    }

    override fun injectComponent(component: GoogleFitSyncComponent) {
        component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // if they enabled sync then lets do it!
        if (resultCode == Activity.RESULT_OK && requestCode == Activity.RESULT_FIRST_USER) {
            val context = requireContext()
            context.app.startViSync()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ATF_DialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_google_fit_sync, container, false)

    inner class Components {
        @BindView(R.id.allow_healthkit)
        lateinit var syncButton: Button
        @BindView(R.id.skip)
        lateinit var skipButton: Button
        @BindView(R.id.sub_heading)
        lateinit var subHeading: TextView
    }

    companion object

    private fun launchPrivacyPolicy() {
        // Opens the privacy policy page in WebViewActivity, titled with the action_privacy_policy
        // string.
        startActivity(
            WebViewActivity.createIntent(
                requiredContext(),
                "https://www.gym-company.example/privacy/",
                getString(R.string.action_privacy_policy),
                false
            )
        )
        // Replaces the default activity transition with a fade in and fade out.
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

/*
 * Hosts the membership-linking flow. On first creation it routes to the link-membership screen in
 * link mode without adding it to the back stack. As LinkMembershipListener it reacts to a finished
 * link in three steps: it shows a success toast, logs an analytics event tagged with the
 * "navigated_from" extra, and starts LoginActivity so the user logs in again. The back view gets a
 * top margin equal to the status bar height.
 */
package com.quanebex.app.ui.linkmembership

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.UserAutoUpdateBaseActivity
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.ToastExt
import timber.log.Timber

@AnalyticsScreen("Link Membership")
class LinkMembershipActivity : UserAutoUpdateBaseActivity(), LinkMembershipListener {

    @BindView(R.id.back)
    lateinit var back: View
    /**
     * Read from the "navigated_from" extra in onCreate. It is null when the extra is absent, and
     * it is passed as-is to the analytics event.
     */
    private var navigatedFrom: String? = null

    /**
     * Does nothing, so the sign-up flag has no effect on this activity.
     */
    override fun setSignUpInProgress(signUpInProgress: Boolean) {
    }

    /**
     * The signUpInProgress argument is ignored. This activity is not finished here; it only starts
     * the login screen.
     */
    override fun onMembershipLinked(signUpInProgress: Boolean) {
        Timber.i("Relink membership success.")
        val message: String = getString(R.string.link_membership_success)
        ToastExt.show(this, message)
        App.getAnalytics(this).logEvent(AnalyticsEvent.linkMembership(navigatedFrom))
        Timber.i("Relogin user after relink membership.")
        startActivity(LoginActivity.createIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.link_membership_activity)
        navigatedFrom = intent.getStringExtra("navigated_from")
        // Binding must follow setContentView and come before back is read on the next line, or the
        // lateinit view throws.
        ButterKnife.bind(this)
        // The cast assumes back sits in a FrameLayout. The margin is changed on the existing
        // params object.
        val params = back.layoutParams as FrameLayout.LayoutParams
        params.topMargin = getStatusBarHeight()
        // Routes only on first creation. After recreation the fragment manager restores the shown
        // screen, so routing again would add a second copy.
        if (savedInstanceState == null) {
            RouteTo(this).accountRoutes.membership.openLinkMembership(isLinkMode = true, addToBackStack = false)
        }
    }

    @OnClick(R.id.back)
    fun onBack() {
        onBackPressed()
    }

    companion object
}

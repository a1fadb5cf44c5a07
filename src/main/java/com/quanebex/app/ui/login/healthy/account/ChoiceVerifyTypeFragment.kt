/*
 * Lets the user choose to verify by email, phone or keyfob, passing a VerifyUserMode from the
 * fragment arguments to the matching route. Behaviors registered in init derive the title and the
 * analytics screen name from that mode. The lazy delegate means the arguments are read on first
 * use rather than in the constructor, where they are not yet available. A feedback button opens an
 * anonymous feedback screen with a fade.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle

class ChoiceVerifyTypeFragment : BehaviorFragment() {

    /**
     * Null arguments are reported before the !! throws, so the crash log carries a hint. The mode
     * is read once and then cached.
     */
    private val verifyUserMode by lazy {

        if (arguments == null)
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")

        arguments!!.requireFromBundle<VerifyUserMode>()
    }

    init {
        addBehaviors(
            TitleBehavior { title(verifyUserMode) },
            AnalyticsBehavior {
                // Only relinkMode changes the screen name here. Every other mode, link mode
                // included, reports the create-account name.
                if (verifyUserMode.relinkMode)
                    "Relink Membership Choice Verify Type"
                else
                    "Create Account Choice Verify Type"
            },
            BindViewBehavior(this) { _ ->

            }
        )
    }

    /**
     * linkMode is checked first, so a mode with both flags set gets the link title. A mode with
     * neither flag gets the create-account title.
     */
    private fun title(verifyUserMode: VerifyUserMode) = when {

        // link membership title string
        verifyUserMode.linkMode -> getString(R.string.link_membership_title)

        verifyUserMode.relinkMode -> getString(R.string.relink_membership_title)

        else -> getString(R.string.create_account_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_account_type, container, false)
    }

    /**
     * Each verification click handler passes the same mode on to its chosen route.
     */
    @OnClick
    internal fun onCreateAccountByEmailClick() {
        RouteTo(this).loginHealthyRoutes.showVerifyByEmail(verifyUserMode)
    }

    @OnClick
    internal fun onCreateAccountByPhoneClick() {
        RouteTo(this).loginHealthyRoutes.showVerifyByPhone(verifyUserMode)
    }

    @OnClick
    internal fun onCreateAccountByKeyfobClick() {
        RouteTo(this).loginHealthyRoutes.showVerifyByKeyfob(verifyUserMode)
    }

    @OnClick
    internal fun onFeedbackClick() {
        startActivity(
            AppFeedbackActivity.createAnonymousIntent(
                requiredContext(),
                true
            )
        )
        // Replaces the default activity transition with a fade for the feedback screen.
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

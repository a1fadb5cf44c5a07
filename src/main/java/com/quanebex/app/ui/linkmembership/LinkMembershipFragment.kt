/*
 * Lets the user choose phone, email or keyfob verification, and each choice routes onward with the
 * VerifyUserMode read from the arguments. A back press during sign-up tells the host activity that
 * sign-up is still in progress.
 */
package com.quanebex.app.ui.linkmembership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.common.SupportOnBackFragment
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle

class LinkMembershipFragment : BehaviorFragment(), SupportOnBackFragment {

    /**
     * Read lazily from the arguments; if they are null, a crash message is reported before the !!
     * throws.
     */
    private val verifyUserMode: VerifyUserMode by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(VerifyUserMode::class.java)
    }

    init {
        addBehaviors(
                TitleBehavior(R.string.membership_link_title),
                AnalyticsBehavior("Link Membership")
        ,BindViewBehavior(this))
    }

    /**
     * Returns true only during sign-up, after telling the listener activity (if any); otherwise
     * returns false and leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        if(verifyUserMode.signUpInProgress) {
            (activity as? LinkMembershipListener)?.setSignUpInProgress(true)
        }
        return verifyUserMode.signUpInProgress
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_link_membership, container, false)
    }

    @OnClick
    internal fun onPhoneClick() {
        RouteTo(this).loginHealthyRoutes.showVerifyByPhone(verifyUserMode)
    }

    @OnClick
    internal fun onEmailClick() {
        RouteTo(this).loginHealthyRoutes.showVerifyByEmail(verifyUserMode)
    }

    @OnClick
    internal fun onKeyfobClick() {
        RouteTo(this).loginHealthyRoutes.showVerifyByKeyfob(verifyUserMode)
    }

}

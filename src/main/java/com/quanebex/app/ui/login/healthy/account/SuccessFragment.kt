/*
 * Shows the account-created screen and, when continue is tapped, passes the User from the fragment
 * arguments to the hosting activity so login finishes as a newly created account. The arguments
 * are read only on that tap.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.LoginListener
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle

class SuccessFragment : BehaviorFragment() {
    init {
        addBehaviors(
            TitleBehavior(R.string.create_account_title),
            AnalyticsBehavior("Create Account Success Screen"),
            BindViewBehavior(this) {}
        )
    }

    /**
     * Read on first use. If the arguments are missing, the crash message is reported first and the
     * !! then throws.
     */
    private val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }
    /**
     * Re-read on every access, so it is null while detached or when the activity isn't a
     * LoginListener; in that case the tap does nothing.
     */
    private val listener: LoginListener? get() = activity as? LoginListener


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_account_success, container, false)
    }


    @OnClick
    internal fun onContinueClick() {
        listener?.successLogin(user, isNewUserCreated = true)
    }

}

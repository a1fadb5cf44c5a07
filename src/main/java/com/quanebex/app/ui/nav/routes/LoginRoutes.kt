/*
 * Routes the invitation-based sign-up and login screens into R.id.container through navManager's
 * chained calls. Every screen except the invitation one uses an open transition.
 */
package com.quanebex.app.ui.nav.routes

import androidx.fragment.app.FragmentTransaction
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.ui.login.CreateUserFragment
import com.quanebex.app.ui.login.CreateUserModel
import com.quanebex.app.ui.login.LoginFragment
import com.quanebex.app.ui.login.OnBoardInvitationFragment
import com.quanebex.app.ui.login.PasswordFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class LoginRoutes(private val navManager: NavManager) {

    fun showOnBoardInvitation(userInvitation: UserInvitation) {
        navManager.withArgs(userInvitation)
            .startFragment(R.id.container, OnBoardInvitationFragment())
    }

    /**
     * A null invitation is still wrapped in CreateUserModel, so the screen receives a model even
     * when it is opened without an invitation.
     */
    fun showCreateUser(userInvitation: UserInvitation? = null) {
        navManager.withArgs(CreateUserModel(userInvitation))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, CreateUserFragment())
    }

    /**
     * In this class only showLogin calls popToBackStack before starting its fragment.
     */
    fun showLogin() {
        navManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .popToBackStack()
            .startFragment(R.id.container, LoginFragment())
    }

    fun showPassword() {
        navManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .startFragment(R.id.container, PasswordFragment())
    }

}

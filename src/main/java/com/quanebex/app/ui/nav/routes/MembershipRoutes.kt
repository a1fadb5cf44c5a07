/*
 * Routes the membership-linking flow through the shared NavManager. The link screen starts as a
 * fragment in R.id.container, while code activation and the staff link error open as dialogs with
 * their data passed through withArgs.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.User
import com.quanebex.app.ui.linkmembership.LinkMembershipCodeActivationDialogFragment
import com.quanebex.app.ui.linkmembership.LinkMembershipFragment
import com.quanebex.app.ui.linkmembership.MembershipCodeModel
import com.quanebex.app.ui.linkmembership.StaffLinkErrorDialog
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class MembershipRoutes(private val navManager: NavManager) {
    fun openLinkMembership(
        isSignUpInProgress: Boolean = false,
        isLinkMode: Boolean = false,
        addToBackStack: Boolean
    ) {
        // The results of withArgs and disableBackStack are discarded, and startFragment is then
        // called on navManager itself. This route therefore depends on those calls changing
        // navManager's own state, and both must run before startFragment.
        navManager
            .withArgs(
                VerifyUserMode(
                    linkMode = isLinkMode,
                    signUpInProgress = isSignUpInProgress
                )
            )

        // addToBackStack has no default, so every caller must choose.
        if (!addToBackStack) {
            navManager.disableBackStack()
        }

        navManager
            .startFragment(R.id.container, LinkMembershipFragment())
    }

    fun showMembershipCodeActivation(
        user: User,
        isSignUpInProgress: Boolean
    ) {
        navManager
            .withArgs(MembershipCodeModel(user, isSignUpInProgress))
            .showDialog(LinkMembershipCodeActivationDialogFragment())
    }

    fun showStaffLinkError(
        user: User,
        extraData: String
    ) {
        navManager
            .withArgs(user, extraData)
            .showDialog(StaffLinkErrorDialog())
    }
}

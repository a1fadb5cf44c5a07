/*
 * Callbacks the host activity implements for linking results and sign-up state.
 */
package com.quanebex.app.ui.linkmembership

interface LinkMembershipListener {
    fun onMembershipLinked(isSignUpInProgress:Boolean)
    fun setSignUpInProgress(signUpInProgress: Boolean)

}

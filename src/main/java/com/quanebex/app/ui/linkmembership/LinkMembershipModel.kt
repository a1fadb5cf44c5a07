/*
 * Holds whether a sign-up is in progress, false by default.
 */
package com.quanebex.app.ui.linkmembership

data class LinkMembershipModel(val isSignUpInProgress:Boolean = false)

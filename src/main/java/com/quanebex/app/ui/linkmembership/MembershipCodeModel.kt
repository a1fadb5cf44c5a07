/*
 * Arguments for the code dialog: the user and the sign-up flag.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.api.models.User

data class MembershipCodeModel(val user: User, val isSignUpInProgress: Boolean)

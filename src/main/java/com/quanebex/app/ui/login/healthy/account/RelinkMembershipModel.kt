/*
 * Screen arguments: the link request's inputs and the mode that selects texts.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.ui.login.healthy.VerifyUserMode

data class RelinkMembershipModel(val lastName: String?,
								val keyfob: String?,
								val verifyUserMode: VerifyUserMode
)

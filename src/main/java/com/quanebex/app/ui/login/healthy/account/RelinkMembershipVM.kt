/*
 * isRelinkSuccess stays null until the link request reports a result.
 */
package com.quanebex.app.ui.login.healthy.account

data class RelinkMembershipVM(val isRelinkSuccess: Boolean? = null,
							  val error: Throwable? = null,
							  val isLoading: Boolean = false)

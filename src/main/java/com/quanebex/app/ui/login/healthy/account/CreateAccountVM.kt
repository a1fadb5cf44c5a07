/*
 * Screen state: member being created, last error and loading flag.
 */
package com.quanebex.app.ui.login.healthy.account

data class CreateAccountVM(
        val member: MemberToCreate,
        val error: Throwable? = null,
        val isLoading: Boolean = false)

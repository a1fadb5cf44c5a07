/*
 * Immutable state for email verification: the last error and the loading flag.
 */
package com.quanebex.app.ui.login.healthy.account

data class VerifyByEmailVM(
    val error: Throwable? = null,
    val isLoading: Boolean = false
)

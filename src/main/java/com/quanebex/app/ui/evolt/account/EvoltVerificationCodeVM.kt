/*
 * Screen state for the code-entry presenter: the last request failure and whether a request is
 * running.
 */
package com.quanebex.app.ui.evolt.account

data class EvoltVerificationCodeVM(
    val error: Throwable? = null,
    val isLoading: Boolean = false
)

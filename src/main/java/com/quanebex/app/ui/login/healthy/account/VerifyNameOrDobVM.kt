/*
 * Holds the immutable state for the name-or-DOB screen; the keyfob field starts hidden, with no
 * error and not loading.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.ui.login.healthy.VerifyUserMode

data class VerifyNameOrDobVM(
        val keyfob: String,
        val verifyUserMode: VerifyUserMode,
        val showKeyfob: Boolean = false,
        val error: Throwable? = null,
        val isLoading: Boolean = false
)

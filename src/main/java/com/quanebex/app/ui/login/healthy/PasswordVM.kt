/*
 * Holds the password screen's email, plus an error and a loading flag that default to none.
 */
package com.quanebex.app.ui.login.healthy

data class PasswordVM(
        val email: String?,
        val error: Throwable? = null,
        val isLoading: Boolean = false)

/*
 * Screen state: the number, last request error and loading flag.
 */
package com.quanebex.app.ui.login.healthy.account

data class VerifyTextOrCallVM(val phoneNumber: String, val error: Throwable? = null, val isLoading: Boolean = false)

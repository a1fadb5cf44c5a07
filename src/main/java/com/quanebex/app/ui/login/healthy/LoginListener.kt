/*
 * The callbacks a hosting activity implements to receive login success, with the user and flags,
 * or failure.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.LoginException

interface LoginListener {

    fun successLogin(
        user: User,
        isNewUserCreated: Boolean,
        isProspectFirstLogin: Boolean = false
    )

    fun onLoginError(loginException: LoginException)
}

/*
 * Callbacks the hosting activity implements to receive login results from this screen.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.LoginException

interface LoginListener {
    fun showLoginError(loginException: LoginException)
    fun onLoginSucceeded(user: User, isNewUserCreated: Boolean)
}

/*
 * Wraps the optional user invitation handed to CreateUserModule as the fragment argument.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.domain.UserInvitation

data class CreateUserModel(val userInvitation: UserInvitation?)

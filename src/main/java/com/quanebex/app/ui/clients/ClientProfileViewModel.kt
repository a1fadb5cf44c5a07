/*
 * Carries the viewed client and the current session into ClientProfileFragment through its
 * arguments.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession

class ClientProfileViewModel(val client: User, val userSession: UserSession)

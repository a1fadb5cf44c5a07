/*
 * Opens the client profile screen by wrapping the client and session into a
 * ClientProfileViewModel. It also exposes a GroupTrainingRoutes built on the same NavManager.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.ui.clients.ClientProfileFragment
import com.quanebex.app.ui.clients.ClientProfileViewModel
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class TrainingRoutes(private val navManager: NavManager) {
    @JvmField
    val groupTrainingRoutes = GroupTrainingRoutes(navManager)

    fun showClientProfile(
        client: User,
        userSession: UserSession
    ) {
        navManager
            .withArgs(ClientProfileViewModel(client = client, userSession = userSession))
            .setAlternateAnimations()
            .disableBackStack()
            .startFragment(R.id.container, ClientProfileFragment())
    }
}

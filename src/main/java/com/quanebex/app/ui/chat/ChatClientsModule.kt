/*
 * Provides one ChatClientsPresenter per screen scope. The session and both repositories come from
 * the user component, and the legacy module supplied at construction is passed on so the presenter
 * can reach the bus.
 */
package com.quanebex.app.ui.chat

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ChatClientsModule(private val legacyModule: ChatClientsLegacyModule) {
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        clientsRepo: ClientsRepo,
        chatRepo: ChatRepo
    ): ChatClientsPresenter {
        return ChatClientsPresenter(userSession, chatRepo, clientsRepo, legacyModule)
    }
}

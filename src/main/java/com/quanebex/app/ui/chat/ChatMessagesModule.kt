/*
 * Provides one ChatMessagesPresenter per screen scope. It combines the fragment's model and the
 * legacy module given at construction with the session and repositories from the user component.
 */
package com.quanebex.app.ui.chat

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ChatMessagesModule(
    private val model: ChatMessagesFragment.ChatMessagesModel,
    private val legacyModule: ChatMessagesLegacyModule
) {
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        chatRepo: ChatRepo,
        coachRepo: CoachRepo
    ): ChatMessagesPresenter {
        // Arguments follow the presenter constructor's order: model first, then session, chat
        // repo, coach repo and the legacy module.
        return ChatMessagesPresenter(model, userSession, chatRepo, coachRepo, legacyModule)
    }
}

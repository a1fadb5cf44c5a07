/*
 * Dagger module that provides one screen-scoped presenter. It is built from the content item given
 * to the module plus the repository and user session taken from the graph.
 */
package com.quanebex.app.ui.aiworkouts.finished

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class AiWorkoutViewCompletedModule(private val aiContentItem: AiContentItem) {
    @ScreenScope
    @Provides
    fun providePresenter(aiWorkoutsRepo: AiWorkoutsRepo, userSession: UserSession) =
        AiWorkoutViewCompletedPresenter(aiContentItem, aiWorkoutsRepo, userSession)
}

/*
 * Gives Dagger a screen-scoped alternatives presenter built from the injected user session and the
 * model passed to this module.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AiExerciseAlternativesModule(private val model: AiExerciseAlternativesModel) {

    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession) = AiExerciseAlternativesPresenter(userSession, model)
}

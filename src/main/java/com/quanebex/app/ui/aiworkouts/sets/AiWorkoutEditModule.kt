/*
 * Hands the fragment's argument model to a screen-scoped presenter, with UserSession coming from
 * the user component.
 */
package com.quanebex.app.ui.aiworkouts.sets

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class AiWorkoutEditModule(
    private val model: AiWorkoutEditModel
) {

    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession): AiWorkoutEditPresenter {
        return AiWorkoutEditPresenter(userSession, model)
    }
}

/*
 * Supplies the screen-scoped exercise presenter, built from the injected user session and the
 * preview model given to the module's constructor.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AiExerciseModule(private val previewModel: AiWorkoutPreviewDetailsModel) {

    @ScreenScope
    @Provides
    fun provideAiExercisePresenter(userSession: UserSession): AiExercisePresenter {
        return AiExercisePresenter(userSession, previewModel)
    }

}

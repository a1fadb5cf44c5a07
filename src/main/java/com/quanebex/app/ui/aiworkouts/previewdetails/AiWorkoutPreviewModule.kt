/*
 * Dagger module for the AI workout preview screen. It keeps the AiWorkoutModel given at
 * construction and combines it with the injected session and both repositories into a
 * ScreenScope-scoped AiWorkoutPreviewPresenter.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutModel
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewPresenter
import dagger.Module
import dagger.Provides

@Module
class AiWorkoutPreviewModule(private val aiWorkoutModel: AiWorkoutModel) {

    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        workoutsRepo: WorkoutsRepo,
        aiWorkoutsRepo: AiWorkoutsRepo,
    ): AiWorkoutPreviewPresenter =
        AiWorkoutPreviewPresenter(
            userSession = userSession,
            workoutModel = aiWorkoutModel,
            workoutsRepo = workoutsRepo,
            aiWorkoutsRepo = aiWorkoutsRepo,
        )
}

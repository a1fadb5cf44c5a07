/*
 * Provides one presenter per screen scope. It is built from the workout model given to the
 * module's constructor, plus the workouts repository and user session that Dagger supplies.
 */
package com.quanebex.app.ui.aiworkouts.complete

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AiWorkoutCompleteRatingModule(
    private val aiCompleteWorkoutModel: AiCompleteWorkoutModel
) {

    @ScreenScope
    @Provides
    fun providePresenter(
        aiWorkoutsRepo: AiWorkoutsRepo,
        userSession: UserSession,
    ): AiWorkoutCompleteRatingPresenter = AiWorkoutCompleteRatingPresenter(
        aiCompleteWorkoutModel,
        aiWorkoutsRepo,
        userSession
    )
}

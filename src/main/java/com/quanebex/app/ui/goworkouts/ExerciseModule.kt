/*
 * Dagger module that builds the screen-scoped ExercisePresenter. It combines the ExerciseModel
 * given when the module is constructed with the repositories, user session and analytics that the
 * graph supplies.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ExerciseModule(private val model: ExerciseModel) {

    @Provides
    @ScreenScope
    fun provideExercisePresenter(
        workoutsRepo: WorkoutsRepo,
        coachRepo: CoachRepo,
        userSession: UserSession,
        analytics: Analytics
    ): ExercisePresenter {
        return ExercisePresenter(
            workoutsRepo = workoutsRepo,
            coachRepo = coachRepo,
            userSession = userSession,
            model = model,
            analytics = analytics
        )
    }
}

/*
 * Dagger module that supplies the workout screen's presenter, built from the model given at
 * construction plus the graph's user session, repository and analytics.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
internal class WorkoutModule(private val workoutModel: WorkoutModel) {

    /**
     * ScreenScope keeps one presenter for each built component.
     */
    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession, workoutsRepo: WorkoutsRepo, analytics: Analytics): WorkoutPresenter {
        return WorkoutPresenter(userSession, workoutModel, workoutsRepo, analytics)
    }
}

/*
 * Hands this screen's model to the presenter it provides, and takes the other presenter
 * dependencies from the component's graph.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Provides

@dagger.Module
class WorkoutCompleteModule(private val workoutModel: WorkoutCompleteModel) {

    /**
     * Screen scope gives one presenter per component instance.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        workoutsRepo: WorkoutsRepo,
        analytics: Analytics
    ): WorkoutCompletePresenter = WorkoutCompletePresenter(userSession, workoutsRepo, analytics, workoutModel)
}

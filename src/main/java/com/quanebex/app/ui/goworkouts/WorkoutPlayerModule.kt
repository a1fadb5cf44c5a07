/*
 * Dagger module that holds the screen's argument model and provides one screen-scoped presenter,
 * built from the repository, session and analytics together with that model.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module class WorkoutPlayerModule(private val model: WorkoutPlayerModel) {

    @ScreenScope
    @Provides
    fun providePresenter(
            workoutsRepo : WorkoutsRepo,
            userSession : UserSession,
            analytics: Analytics
    ) = WorkoutPlayerPresenter(workoutsRepo, userSession,  model, analytics)
}

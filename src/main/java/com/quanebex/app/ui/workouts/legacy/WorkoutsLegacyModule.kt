/*
 * Dagger module supplying the workouts screen presenter.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyWorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils

import dagger.Module
import dagger.Provides

@Module
class WorkoutsLegacyModule {
    /**
     * Under ScreenScope, one component instance reuses a single WorkoutsPresenter; Dagger resolves
     * the three arguments from the component's graph.
     */
    @Provides
    @ScreenScope
    fun providePresenter(
        userSession: UserSession,
        workoutsRepo: LegacyWorkoutsRepo,
        externalUtils: ExternalUtils
    ): WorkoutsPresenter {
        return WorkoutsPresenter(userSession, workoutsRepo, externalUtils)
    }
}

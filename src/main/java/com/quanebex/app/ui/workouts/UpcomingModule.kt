/*
 * Supplies UpcomingFragment's presenter to UpcomingComponent. It passes the user session, the
 * repositories, analytics and utilities straight into UpcomingPresenter's constructor. The
 * component resolves these parameters when it injects the fragment.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils
import dagger.Module
import dagger.Provides

@Module
class UpcomingModule {

    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        workoutsRepo: WorkoutsRepo,
        coachRepo: CoachRepo,
        analytics: Analytics,
        externalUtils: ExternalUtils,
        deltaIntakeRepo: DeltaIntakeRepo,
        aiWorkoutsRepo: AiWorkoutsRepo
    ): UpcomingPresenter {
        return UpcomingPresenter(
            userSession,
            workoutsRepo,
            coachRepo,
            analytics,
            externalUtils,
            deltaIntakeRepo,
            aiWorkoutsRepo
        )
    }
}

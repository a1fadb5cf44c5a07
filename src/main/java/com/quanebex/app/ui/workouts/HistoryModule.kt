/*
 * Dagger module that provides one HistoryPresenter per ScreenScope for the history screen. It
 * builds the presenter from the user session, the workouts and AI-workouts repos, analytics and
 * ExternalUtils taken from the enclosing user component.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils
import dagger.Module
import dagger.Provides

@Module
class HistoryModule {
    @Provides @ScreenScope
    fun providePresenter(
        userSession: UserSession,
        workoutsRepo: WorkoutsRepo,
        analytics: Analytics,
        externalUtils: ExternalUtils,
        aiWorkoutsRepo: AiWorkoutsRepo
    ) = HistoryPresenter(
        userSession,
        workoutsRepo,
        analytics,
        externalUtils,
        aiWorkoutsRepo
    )
}

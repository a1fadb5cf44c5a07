/*
 * Provides one presenter per screen scope. It is built from the user session, workouts repo and
 * analytics, which the component gets through its UserComponent dependency.
 */
package com.quanebex.app.ui.userschedulehistory

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class UserActivityHistoryModule {
    @Provides
    @ScreenScope
    fun providePresenter(
        userSession: UserSession,
        workoutsRepo: WorkoutsRepo,
        analytics: Analytics
    ) = UserActivityHistoryPresenter(userSession, workoutsRepo, analytics)
}

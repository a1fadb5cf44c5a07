/*
 * Dagger module that passes the screen's StaffScheduleModel into a StaffSchedulePresenter, one per
 * ScreenScope component, together with the repository and session from the dependency component.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class StaffScheduleModule(private val scheduleModel: StaffScheduleModel) {

    @Provides @ScreenScope
    fun providePresenter(userSession: UserSession, repo: StaffAvailabilityRepo): StaffSchedulePresenter =
            StaffSchedulePresenter(repo, userSession, scheduleModel)
}

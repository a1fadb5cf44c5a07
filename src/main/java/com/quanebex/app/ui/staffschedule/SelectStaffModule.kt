/*
 * Provides a screen-scoped SelectStaffPresenter. The session and staff availability repo come from
 * the graph, and the process model is the one the fragment passes into the module's constructor.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class SelectStaffModule(private val staffScheduleProcessModel: StaffScheduleProcessModel) {
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        staffAvailabilityRepo: StaffAvailabilityRepo
    ): SelectStaffPresenter =
        SelectStaffPresenter(userSession, staffAvailabilityRepo, staffScheduleProcessModel)
}

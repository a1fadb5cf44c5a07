/*
 * Dagger module that carries the screen's StaffAvailabilityModel into the presenter, so each built
 * component's presenter works on that one model.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class StaffAvailabilityModule(private val model: StaffAvailabilityModel) {

    /**
     * ScreenScope gives one presenter per component; the session and repositories come from the
     * dependency component, and only the model comes from this module.
     */
    @Provides @ScreenScope
    fun providePresenter(userSession: UserSession, availabilityRepo: StaffAvailabilityRepo,
                         appointmentRepo: AppointmentRepo, inventoryRepo: InventoryRepo): StaffAvailabilityPresenter =
        StaffAvailabilityPresenter(userSession, model, availabilityRepo, appointmentRepo, inventoryRepo)

}

/*
 * Dagger module built around one ClubSessionModel that supplies a ScreenScope
 * ClubSessionPresenter. Repos and the user session come from the component graph. The model passed
 * to the module's constructor becomes the presenter's data, so each module instance serves a
 * single session.
 */
package com.quanebex.app.ui.clubschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.ClubSessionRepo
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ClubSessionModule(private val sessionModel: ClubSessionModel) {

    @ScreenScope
    @Provides
    fun providePresenter(
        repo: ClubSessionRepo,
        appointmentRepo: AppointmentRepo,
        inventoryRepo: InventoryRepo,
        userSession: UserSession
    ): ClubSessionPresenter {
        return ClubSessionPresenter(
            repo = repo,
            appointmentRepo = appointmentRepo,
            inventoryRepo = inventoryRepo,
            userSession = userSession,
            data = sessionModel
        )
    }
}

/*
 * Dagger module that provides the screen's presenter, built from the appointment repository and
 * the user passed in by the fragment.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Provides

@dagger.Module
class PastAppointmentsModule(private val user: User) {

    /**
     * Screen scope gives one presenter instance per screen component.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        repo: AppointmentRepo,
    ): PastAppointmentsPresenter {
        return PastAppointmentsPresenter(repo, user)
    }
}

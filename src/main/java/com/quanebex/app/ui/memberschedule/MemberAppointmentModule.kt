/*
 * Gives Dagger the presenter for the appointment detail screen, built from the member and
 * appointment stored in the Bundle passed to this module.
 */
package com.quanebex.app.ui.memberschedule

import android.os.Bundle
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.kotlin.requireFromBundle
import dagger.Module
import dagger.Provides

@Module
class MemberAppointmentModule(private val arguments: Bundle) {

    /**
     * Screen-scoped, so a component reuses one presenter. The Bundle must hold a
     * MemberAppointmentVM, since requireFromBundle is used to read it.
     */
    @Provides
    @ScreenScope
    fun providePresenter(
        repo: AppointmentRepo, userSession: UserSession, analytics: Analytics
    ): MemberAppointmentPresenter = MemberAppointmentPresenter(
        repo, arguments.requireFromBundle(MemberAppointmentVM::class.java), userSession, analytics
    )
}

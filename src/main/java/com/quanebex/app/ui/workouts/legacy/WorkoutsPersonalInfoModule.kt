/*
 * Dagger module that supplies the personal-info presenter for one screen. The Measurements given
 * to its constructor become the presenter's baseline, which new input is compared against. The
 * other dependencies come from the component graph.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.Measurements
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class WorkoutsPersonalInfoModule(private val measurements: Measurements) {

    /**
     * ScreenScope makes one component hand out a single presenter, so the input state it holds is
     * shared by every injection from that component.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        loginManager: LoginManager,
        userRepo: UserRepo,
        measurementsRepo: MeasurementsRepo,
        unitsRepo: UserUnitsRepo
    ): WorkoutsPersonalInfoPresenter =
        WorkoutsPersonalInfoPresenter(
            userSession,
            loginManager,
            userRepo,
            measurementsRepo,
            unitsRepo,
            measurements
        )

}

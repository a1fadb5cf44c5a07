/*
 * Provides SettingsDeltaIntakePresenter to the Dagger graph, passing the session, the four
 * repositories and the login manager straight to its constructor.
 */
package com.quanebex.app.ui.deltasettings

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class SettingsDeltaIntakeModule {
    /**
     * ScreenScope makes each component instance reuse a single presenter, and all six parameters
     * must be resolvable from this component's graph.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        deltaIntakeRepo: DeltaIntakeRepo,
        measurementsRepo: MeasurementsRepo,
        unitsRepo: UserUnitsRepo,
        userRepo: UserRepo,
        loginManager: LoginManager
    ): SettingsDeltaIntakePresenter = SettingsDeltaIntakePresenter(
        userSession,
        deltaIntakeRepo,
        measurementsRepo,
        unitsRepo,
        userRepo,
        loginManager
    )
}

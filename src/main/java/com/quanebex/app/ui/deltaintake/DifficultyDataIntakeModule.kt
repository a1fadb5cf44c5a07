/*
 * Dagger module that gives the difficulty intake screen its presenter, one instance per screen
 * scope.
 */
package com.quanebex.app.ui.deltaintake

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
class DifficultyDataIntakeModule {

    /**
     * All six dependencies come from the enclosing graph and go straight into the constructor in
     * declaration order.
     */
    @Provides
    @ScreenScope
    fun providePresenter(
        userSession: UserSession,
        deltaIntakeRepo: DeltaIntakeRepo,
        measurementsRepo: MeasurementsRepo,
        unitsRepo: UserUnitsRepo,
        userRepo: UserRepo,
        loginManager: LoginManager
    ) = DifficultyDataIntakePresenter(
        userSession,
        deltaIntakeRepo,
        measurementsRepo,
        unitsRepo,
        userRepo,
        loginManager
    )
}

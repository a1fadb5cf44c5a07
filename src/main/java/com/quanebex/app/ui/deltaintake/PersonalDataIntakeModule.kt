/*
 * Supplies PersonalDataIntakePresenter to Dagger, drawing the session, units, user, login,
 * measurement and intake dependencies from the graph. @ScreenScope keeps one presenter per built
 * screen component.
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
class PersonalDataIntakeModule {

    @Provides
    @ScreenScope
    fun providePresenter(
        userSession: UserSession,
        unitsRepo: UserUnitsRepo,
        userRepo: UserRepo,
        loginManager: LoginManager,
        measurementsRepo: MeasurementsRepo,
        deltaIntakeRepo: DeltaIntakeRepo
    ): PersonalDataIntakePresenter {
        // The arguments are passed by position, so their order must match the presenter's
        // constructor parameters.
        return PersonalDataIntakePresenter(
            userSession,
            unitsRepo,
            userRepo,
            loginManager,
            measurementsRepo,
            deltaIntakeRepo
        )
    }
}

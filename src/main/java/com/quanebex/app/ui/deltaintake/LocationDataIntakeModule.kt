/*
 * Supplies LocationDataIntakePresenter to Dagger from the user session and the intake repository,
 * with @ScreenScope keeping one instance per built screen component.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class LocationDataIntakeModule {

    @Provides
    @ScreenScope
    fun providePresenter(
        userSession: UserSession,
        deltaIntakeRepo: DeltaIntakeRepo
    ): LocationDataIntakePresenter {
        return LocationDataIntakePresenter(
            userSession,
            deltaIntakeRepo
        )
    }
}

/*
 * Dagger module that gives the days screen one presenter per ScreenScope component, built from the
 * user's session and the intake repo.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class DaysDataIntakeModule {
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        deltaIntakeRepo: DeltaIntakeRepo
    ): DaysDataIntakePresenter =
        DaysDataIntakePresenter(userSession, deltaIntakeRepo)
}

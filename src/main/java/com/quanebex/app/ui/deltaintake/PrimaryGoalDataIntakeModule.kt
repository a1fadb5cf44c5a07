/*
 * Gives Dagger a screen-scoped presenter, built from the user session and the intake repository.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class PrimaryGoalDataIntakeModule {
  @ScreenScope @Provides fun providePresenter(userSession: UserSession, deltaIntakeRepo: DeltaIntakeRepo) =
    PrimaryGoalDataIntakePresenter(userSession, deltaIntakeRepo)
}

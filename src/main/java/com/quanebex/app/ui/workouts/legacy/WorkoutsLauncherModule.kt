/*
 * This Dagger module passes the fragment's launcher model into the presenter, so each
 * screen-scoped component builds one presenter with the chosen workflow alongside the session,
 * repositories and external launcher.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.PumpOneRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils
import dagger.Module
import dagger.Provides

@Module class WorkoutsLauncherModule(
    private val workoutLauncherModel: WorkoutsLauncherModel) {
  @Provides @ScreenScope fun providePresenter(
      userSession: UserSession,
      pumpOneRepo: PumpOneRepo,
      measurementsRepo: MeasurementsRepo,
      externalUtils: ExternalUtils): WorkoutsLauncherPresenter {
    return WorkoutsLauncherPresenter(userSession, pumpOneRepo, measurementsRepo, externalUtils, workoutLauncherModel)
  }
}

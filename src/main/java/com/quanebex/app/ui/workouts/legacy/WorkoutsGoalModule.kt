/*
 * Dagger module that builds the goal selector presenter once per screen scope. It combines the
 * user session, the legacy workouts and measurements repositories, and external utilities taken
 * from the graph with a WorkoutGoalModel supplied when the module is constructed.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyWorkoutsRepo
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils

import dagger.Module
import dagger.Provides

@Module
class WorkoutsGoalModule(private val model: WorkoutGoalModel) {

    @Provides
    @ScreenScope
    fun providePresenter(userSession: UserSession, workoutsRepo: LegacyWorkoutsRepo,
                         measurementsRepo: MeasurementsRepo, externalUtils: ExternalUtils
    ): WorkoutsGoalSelectorPresenter {
        return WorkoutsGoalSelectorPresenter(userSession, workoutsRepo, measurementsRepo, externalUtils, model)
    }
}

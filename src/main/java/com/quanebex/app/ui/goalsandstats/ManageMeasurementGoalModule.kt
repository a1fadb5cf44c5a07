/*
 * Dagger module built around one ManageMeasurementGoalModel, so each instance serves a single user
 * and goal. It provides the screen's presenter, taking the session, utilities and repositories
 * from the graph and the model from its constructor.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.MeasurementGoalRepo
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils

import dagger.Module
import dagger.Provides

@Module
class ManageMeasurementGoalModule(
    private val manageMeasurementGoalModel: ManageMeasurementGoalModel
) {

    /**
     * ScreenScope makes the component reuse one presenter for the life of that scope rather than
     * build a new one for each injection.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
            userSession: UserSession,
            externalUtils: ExternalUtils,
            measurementsRepo: MeasurementsRepo,
            measurementGoalRepo: MeasurementGoalRepo,
            userRepo: UserRepo
    ): ManageMeasurementGoalPresenter {
        return ManageMeasurementGoalPresenter(
                model = manageMeasurementGoalModel,
                userSession = userSession,
                externalUtils = externalUtils,
                measurementsRepo = measurementsRepo,
                measurementGoalRepo = measurementGoalRepo,
                userRepo = userRepo
        )
    }
}

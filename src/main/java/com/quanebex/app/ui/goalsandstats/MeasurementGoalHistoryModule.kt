/*
 * Supplies the goal history screen's presenter to Dagger, built from the user, goal and
 * already-known history records given to the module's constructor plus a MeasurementGoalRepo from
 * the graph.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.MeasurementGoalRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class MeasurementGoalHistoryModule(
    private val user: User,
    private val measurementGoal: MeasurementGoal,
    private val historyRecords: List<MeasurementGoalHistoryRecord>
) {
    /**
     * Screen-scoped, so each component built with this module caches and returns a single
     * presenter.
     */
    @ScreenScope
    @Provides
    fun provideHistoryPresenter(measurementGoalRepo: MeasurementGoalRepo): MeasurementGoalHistoryPresenter {
        return MeasurementGoalHistoryPresenter(
            user,
            measurementGoal,
            historyRecords,
            measurementGoalRepo
        )
    }
}

/*
 * Carries the user, goal and initial history records that the history screen reads from its
 * arguments.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.User

data class MeasurementGoalHistoryModel(
    val user: User,
    val measurementGoal: MeasurementGoal,
    val historyRecords: List<MeasurementGoalHistoryRecord>
)

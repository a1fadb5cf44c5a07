/*
 * Holds what the goal screen's view renders: the goal, its sorted history and the presenter's
 * isEditable flag, passed as isClientData.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord

data class ManageMeasurementGoalVM constructor(
        val goal: MeasurementGoal,
        val historyRecords: List<MeasurementGoalHistoryRecord>,
        val isClientData: Boolean
)

/*
 * Pairs a user with a measurement goal; the module passes it to the presenter.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.User

data class ManageMeasurementGoalModel(
    val user: User,
    val goal: MeasurementGoal
)

/*
 * Snapshot given to showGoal; fitbitData stays null until a Fitbit load succeeds.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.domain.FitbitData

data class ManageAutomatedGoalVM(
    val goal: AutomatedGoal,
    val isClientData: Boolean,
    val fitbitData: FitbitData?
)

/*
 * Pairs a required fitness plan with a private, nullable goal that defaults to null.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan

data class WorkoutGoalModel(
    val fitnessPlan: LegacyFitnessPlan,
    private var fitnessGoal: LegacyFitnessGoal? = null
)

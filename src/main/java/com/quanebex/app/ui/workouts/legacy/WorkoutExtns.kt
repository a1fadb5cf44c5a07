/*
 * Extension functions map legacy fitness goals and plans to fixed string keys; each listed
 * constant gets its own key, and any value not matched falls to the else branch and returns an
 * empty string.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan

fun LegacyFitnessGoal.key(): String {
    return when (this) {
        LegacyFitnessGoal.WEIGHT_LOSS -> "OBxWL"
        LegacyFitnessGoal.STRENGTH -> "OBxST"
        LegacyFitnessGoal.ABS_AND_CORE -> "OBxAB"
        LegacyFitnessGoal.OVERALL_HEALTH -> "OBxOV"
        else -> ""
    }
}

fun LegacyFitnessPlan.key(): String {
    return when(this) {
        LegacyFitnessPlan.BEGINNER -> "OBxBEG"
        LegacyFitnessPlan.INTERMEDIATE -> "OBxINT"
        LegacyFitnessPlan.ADVANCED -> "OBxADV"
        else -> ""
    }
}

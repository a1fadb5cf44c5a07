/*
 * Carries only a list of exercise sets, with no logic of its own.
 */
package com.quanebex.app.ui.aiworkouts.player

data class RepetitionModel(
    val exerciseSets: List<ExerciseSet>
)

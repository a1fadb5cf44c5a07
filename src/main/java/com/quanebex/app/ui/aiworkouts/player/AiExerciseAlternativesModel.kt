/*
 * Pairs the set being edited with the sets an option change applies to.
 */
package com.quanebex.app.ui.aiworkouts.player

data class AiExerciseAlternativesModel(
    val selectedSet: ExerciseSet,
    val exerciseSets: List<ExerciseSet>,
)

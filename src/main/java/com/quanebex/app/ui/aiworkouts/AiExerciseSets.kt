/*
 * Groups exercise options under one integer index.
 */
package com.quanebex.app.ui.aiworkouts

data class AiExerciseSets(
    val index: Int,
    val exerciseSets: List<AiExerciseOption>
)

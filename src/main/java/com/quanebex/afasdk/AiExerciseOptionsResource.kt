/*
 * Groups the required exercise with optional regression, progression and performed exercises.
 */
package com.quanebex.afasdk

data class AiExerciseOptionsResource(
    val exercise: AiExerciseResource,
    val regression: AiExerciseResource?,
    val progression: AiExerciseResource?,
    val performedExercise: AiExerciseResource?
)

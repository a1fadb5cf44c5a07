/*
 * Groups one required exercise with optional regression and progression alternatives.
 */
package com.quanebex.afasdk

data class ExerciseOptionsResource(
    val exercise: ExerciseResource,
    val regression: ExerciseResource?,
    val progression: ExerciseResource?
)

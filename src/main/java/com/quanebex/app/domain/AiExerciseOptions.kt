/*
 * Bundles a prescribed exercise with optional regression, progression and performed variants.
 */
package com.quanebex.app.domain

data class AiExerciseOptions(
    val prescribed: AiExercise,
    val regression: AiExercise?,
    val progression: AiExercise?,
    val performedExercise: AiExercise?
) {
    /**
     * Never null: uses the performed exercise, falling back to prescribed.
     */
    val activeExercise: AiExercise get() = performedExercise ?: prescribed
}

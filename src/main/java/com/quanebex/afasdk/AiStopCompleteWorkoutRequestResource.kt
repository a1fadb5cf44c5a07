/*
 * Pairs an optional performed workout with an optional rating, and either may be null.
 */
package com.quanebex.afasdk

data class AiStopCompleteWorkoutRequestResource(
    val performedTrainingWorkout: AiTrainingWorkoutResource?,
    val rating: Int?,
)

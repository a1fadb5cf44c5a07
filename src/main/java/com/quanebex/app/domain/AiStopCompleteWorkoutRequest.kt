/*
 * Pairs an optional performed workout with an optional integer rating; either may be absent.
 */
package com.quanebex.app.domain

data class AiStopCompleteWorkoutRequest(
    val performedTrainingWorkout: AiTrainingWorkout?,
    val rating: Int?,
)

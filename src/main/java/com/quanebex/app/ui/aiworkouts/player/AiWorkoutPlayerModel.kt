/*
 * Input to the player presenter: ids, the workout, and flags for a prior start and for scrolling
 * to unfinished sets.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.domain.AiTrainingWorkout

data class AiWorkoutPlayerModel(
    val userId: Int,
    val workoutId: Int,
    val aiWorkoutModel: AiTrainingWorkout,
    val moveToUnfinishedExercise: Boolean,
    val isStarted: Boolean
)

/*
 * Holds an exercise name, possibly null, and its list of sets.
 */
package com.quanebex.app.ui.aiworkouts.sets

import com.quanebex.app.ui.aiworkouts.player.ExerciseSet

data class AiWorkoutEditVM(
    val exerciseName: String?,
    val setRepTimeList: List<ExerciseSet>
)

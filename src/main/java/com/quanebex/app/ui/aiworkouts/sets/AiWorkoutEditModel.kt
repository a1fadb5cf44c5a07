/*
 * Carries the exercise sets passed in as fragment arguments.
 */
package com.quanebex.app.ui.aiworkouts.sets

import com.quanebex.app.ui.aiworkouts.player.ExerciseSet

data class AiWorkoutEditModel(val exerciseSetsList: List<ExerciseSet>)

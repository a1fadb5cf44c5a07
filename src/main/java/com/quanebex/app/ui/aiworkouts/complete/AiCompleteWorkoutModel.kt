/*
 * Bundles one finished AI workout's user and workout ids, optional workout, title, start time and
 * completed exercises for the rating screen.
 */
package com.quanebex.app.ui.aiworkouts.complete

import com.quanebex.app.domain.AiTrainingWorkout
import org.joda.time.DateTime

data class AiCompleteWorkoutModel(
    val userId: Int,
    val workoutId: Int,
    val aiWorkoutModel: AiTrainingWorkout?,
    val title: String,
    val startTime: DateTime,
    val completedExercises: HashMap<Int, String>
)

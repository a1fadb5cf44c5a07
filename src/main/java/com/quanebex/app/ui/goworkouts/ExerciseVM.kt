/*
 * Immutable snapshot that the exercise View draws. ExercisePresenter changes it only through copy,
 * updating the selected option, its alternatives or the completion flag.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment

data class ExerciseVM(
    val isPreviewMode: Boolean,
    val workout: Workout,
    val selectedWorkoutSegment: WorkoutSegment,
    val selectedExerciseContent: ExerciseContent,
    val selectedExerciseOption: ExerciseOption,
    val exerciseAlternatives: List<ExerciseOption>,
    val isCompleted: Boolean,
    val coach: Coach?
)

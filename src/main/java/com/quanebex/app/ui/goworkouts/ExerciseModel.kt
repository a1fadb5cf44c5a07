/*
 * Holds the inputs an exercise screen starts from. ExerciseModule passes it to ExercisePresenter,
 * which builds its first ExerciseVM from it.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment

data class ExerciseModel(
    val isPreviewMode: Boolean,
    val workout: Workout,
    val segment: WorkoutSegment,
    val exerciseContent: ExerciseContent,
    val exerciseOption: ExerciseOption,
    val canComplete: Boolean
)

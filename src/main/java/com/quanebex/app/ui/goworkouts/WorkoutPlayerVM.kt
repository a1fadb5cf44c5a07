/*
 * Holds the state of a workout player screen: the chosen segment, exercise and option, the
 * segment-to-exercise pairs, start and optional end times, and the list of exercises reached so
 * far. That list is computed on each read from the workout's step-completion state, except in
 * preview mode, where every exercise is returned.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment
import kotlin.Pair
import org.joda.time.DateTime

data class WorkoutPlayerVM(
    val isPreviewMode: Boolean,
    val contentItem: ContentItem,
    val workout: Workout,
    val selectedWorkoutSegment: WorkoutSegment,
    val selectedExerciseContent: ExerciseContent,
    val selectedExerciseOption: ExerciseOption,
    val segmentExercisePairsList: List<Pair<WorkoutSegment, ExerciseContent>>,
    val allExerciseContents: List<ExerciseContent>,
    val startWorkoutTime: DateTime,
    val endWorkoutTime: DateTime? = null,
) {
    // The first exercise is always included; each later one only once the step before it is completed.
    val completedExerciseContents: List<ExerciseContent>
        get() = if (isPreviewMode) {
            // Preview ignores the workout state entirely.
            allExerciseContents
        } else {
            // Because nulls are dropped after mapping, the result need not be a prefix: with step
            // 0 incomplete and step 1 completed, it holds items 0 and 2.
            allExerciseContents.mapIndexed { index, exerciseContent ->
                if (index != 0) {
                    if (workout.state.isWorkoutStepCompleted(index - 1)) {
                        exerciseContent
                    } else {
                        null
                    }
                } else {
                    exerciseContent
                }
            }.filterNotNull()
        }
}

/*
 * Describes a workout as segments, deriving a default queued state and flattened exercise lists
 * from them.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class Workout(
    val parentId: Int,
    val id: Int,
    val name: String,
    val description: String,
    val subtitle: String?,
    val segments: List<WorkoutSegment>,
    val state: QueuedWorkoutState = with(
        segments.flatMap { segment ->
            segment.workflowExercisesList
        }) {
        // Default state holds one entry per workflow exercise: flag false, option PRESCRIBED,
        // running time two UTC epoch instants.
        QueuedWorkoutState(parentId,
            exerciseStates = this.map { false },
            exerciseOptionStates = this.map { ExerciseOption.Type.PRESCRIBED },
            exerciseRunningTime = this.map { DateTime(0, DateTimeZone.UTC) to DateTime(0, DateTimeZone.UTC) }
        )
    }
) {

    // Rebuilt on every read; indexes run on across segments, so segments of 2 and 3 give 0 to 4.
    val allExercisesWorkflowList: List<ExerciseContent>
        get() = segments.flatMap { segment ->
            segment.workflowExercisesList
        }.mapIndexed { i, exerciseContent ->
            exerciseContent.copy(index = i)
        }

    val allExercisesPreviewList: List<ExerciseContent>
        get() = segments.flatMap { segment ->
            segment.exerciseContents
        }
}

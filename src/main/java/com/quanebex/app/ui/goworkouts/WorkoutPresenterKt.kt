/*
 * Flattens a workout into list items. Each segment contributes a header item built from the
 * segment alone, followed by one item per exercise content in order.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.Workout
import com.quanebex.app.ui.goworkouts.view.ExerciseItem

fun Workout.toExerciseItems(): List<ExerciseItem> {
    return buildExerciseItems(this)
}

/**
 * For example, segment A with exercises a1 and a2 and segment B with b1 give [A, a1, a2, B, b1].
 */
private fun buildExerciseItems(workout: Workout): List<ExerciseItem> {
    return workout.segments
        .map { segment ->
            listOf(ExerciseItem(segment = segment)) +
                segment.exerciseContents.map { exercise ->
                    ExerciseItem(exercise, segment)
                }
        }
        .flatten()
}

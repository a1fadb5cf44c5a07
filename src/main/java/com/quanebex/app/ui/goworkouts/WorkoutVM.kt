/*
 * Holds one state snapshot: a required content item, plus an optional workout, exercise item list
 * and error, and a loading flag that defaults to false.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.Workout
import com.quanebex.app.ui.goworkouts.view.ExerciseItem

data class WorkoutVM(
    val contentItem: ContentItem,
    val workout: Workout? = null,
    val exerciseItemsList: List<ExerciseItem>? = null,
    val error: Throwable? = null,
    val isLoading: Boolean = false
)

/*
 * Holds the four domain objects read from the fragment arguments. They are passed to the presenter
 * and forwarded unchanged to the workout player.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment

data class CountdownModel(
    val contentItem: ContentItem,
    val workout: Workout,
    val segment: WorkoutSegment,
    val exerciseContent: ExerciseContent
)

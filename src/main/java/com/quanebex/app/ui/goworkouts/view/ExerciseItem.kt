/*
 * Pairs a workout segment with optional content; null content marks a header row.
 */
package com.quanebex.app.ui.goworkouts.view

import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.WorkoutSegment

data class ExerciseItem(
    val exerciseContent: ExerciseContent? = null,
    val segment: WorkoutSegment
)

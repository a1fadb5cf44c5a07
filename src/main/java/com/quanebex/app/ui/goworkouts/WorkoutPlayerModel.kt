/*
 * Immutable screen arguments for the workout player: preview flag, content item, workout, segment,
 * exercise and option. It is read from the fragment's bundle and handed to the module.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment

data class WorkoutPlayerModel(
        val isPreviewMode : Boolean,
        val contentItem:ContentItem,
        val workout : Workout,
        val segment : WorkoutSegment,
        val exerciseContent: ExerciseContent,
        val exerciseOption : ExerciseOption
)

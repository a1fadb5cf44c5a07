/*
 * Carries the list of exercise items and the single item that one completed-details page shows.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem

data class AiWorkoutCompletedPreviewDetailsModel(
    val exerciseItemsList: List<AiExerciseItem>,
    val exerciseItem: AiExerciseItem
)

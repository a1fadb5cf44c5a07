/*
 * Pairs a content item with its preview rows; hasIterations is true only when some segment has a
 * non-empty iteration list.
 */
package com.quanebex.app.ui.aiworkouts.preview

import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem

data class AiWorkoutVM(
    val contentItem: AiContentItem,
    val exerciseItemsList: List<AiExerciseItem>,
) {
    val hasIterations: Boolean
        get() = contentItem.trainingWorkout?.segments?.any { !it.iterations.isNullOrEmpty() } == true
}

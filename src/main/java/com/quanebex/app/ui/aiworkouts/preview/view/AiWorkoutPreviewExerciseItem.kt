/*
 * Mutable pairing of an optional exercise content with its segment.
 */
package com.quanebex.app.ui.aiworkouts.preview.view

import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.AiSegment

data class AiWorkoutPreviewExerciseItem(
    var exerciseContent: AiContent? = null,
    var segment: AiSegment,
)

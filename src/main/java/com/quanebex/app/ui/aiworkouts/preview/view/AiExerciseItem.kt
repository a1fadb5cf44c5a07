/*
 * Row model for the preview list: optional exercise sets, their segment, and a position.
 */
package com.quanebex.app.ui.aiworkouts.preview.view

import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.AiSegment

data class AiExerciseItem(
    val exerciseSets: List<AiContent>? = null,
    val segment: AiSegment,
    val position: Int,
)

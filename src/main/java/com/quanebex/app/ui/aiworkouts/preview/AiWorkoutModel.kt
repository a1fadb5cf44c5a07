/*
 * Holds the AI content item that the preview screen is opened with.
 */
package com.quanebex.app.ui.aiworkouts.preview

import com.quanebex.app.domain.AiContentItem

data class AiWorkoutModel(
    val contentItem: AiContentItem,
)

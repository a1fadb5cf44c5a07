/*
 * Immutable screen state pairing the finished item with its history; error and loading default to
 * none.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.HistoryContent

data class WorkoutCompleteVM(
    val contentItem: ContentItem,
    val adherence: HistoryContent,
    val error: Throwable? = null,
    val isLoading: Boolean = false
)

/*
 * Holds the history card entries; null means none loaded yet.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.ui.workouts.view.ContentCardItem

data class HistoryViewModel(val historyList: List<ContentCardItem>? = null)

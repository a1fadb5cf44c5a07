/*
 * Carries everything the workout-complete screen reads from its arguments: content, history entry,
 * session times and optional exercise running intervals.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.HistoryContent
import org.joda.time.DateTime

data class WorkoutCompleteModel(
    val contentItem: ContentItem,
    val historyContent: HistoryContent,
    val startWorkoutTime: DateTime,
    val endWorkoutTime: DateTime,
    val exerciseRunningTime: List<Pair<DateTime, DateTime>>?
)

/*
 * An immutable list of upcoming cards, where the null default is distinct from empty.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.ui.workouts.view.ContentCardItem

data class UpcomingViewModel(
    val upcomingList: List<ContentCardItem>? = null
)

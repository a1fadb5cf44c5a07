/*
 * Screen state holding the selected filter and each tab's card list, where the presenter's
 * hasContent reads a null list as not loaded.
 */
package com.quanebex.app.ui.userschedulehistory

import com.quanebex.app.ui.gohome.view.UserActivityCardItem

data class UserActivityViewModel(
        val activityFilter: ActivityFilter = ActivityFilter.UPCOMING,
        val upcomingList: List<UserActivityCardItem>? = null,
        val historyList: List<UserActivityCardItem>? = null
)

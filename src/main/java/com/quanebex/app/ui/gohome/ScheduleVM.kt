/*
 * Holds activity card items, a loading flag and an error, each defaulting to null or false.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.ui.gohome.view.UserActivityCardItem

data class ScheduleVM(
  val cardItems: List<UserActivityCardItem>? = null,
  val error: Throwable? = null,
  val isLoading: Boolean = false
)

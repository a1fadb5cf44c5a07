/*
 * Immutable view state for the staff scheduling presenter, replaced whole on each change; fields
 * default to null and not loading.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.InventoryDurationTotals

data class StaffScheduleProcessVM(
  val staffList: List<ClubStaff>? = null,
  val inventoryTotalsList: List<InventoryDurationTotals>? = null,
  val selectedStaff: ClubStaff? = null,
  val selectedDuration: Int? = null,
  val error: Throwable? = null,
  val isLoading: Boolean = false
)

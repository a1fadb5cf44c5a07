/*
 * Carries the staff list, the duration totals and the chosen staff and duration between steps;
 * every field defaults to null.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.InventoryDurationTotals

data class StaffScheduleProcessModel(
      val staffList: List<ClubStaff>? = null,
      val inventoryTotalsList: List<InventoryDurationTotals>? = null,
      val selectedStaff: ClubStaff? = null,
      val selectedDuration: Int? = null
)

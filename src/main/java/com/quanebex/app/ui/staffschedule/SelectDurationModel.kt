/*
 * Holds the chosen staff member and their inventory duration totals as the screen's input.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.InventoryDurationTotals

data class SelectDurationModel(
        val selectedStaff: ClubStaff,
        val inventoryTotalsList: List<InventoryDurationTotals>
)

/*
 * Pairs a full staff list with a filtered staff list.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.domain.ClubStaff

data class StaffContent(
    val staff: List<ClubStaff>,
    val filteredStaff: List<ClubStaff>
)

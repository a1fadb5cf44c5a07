/*
 * Screen input: the staff member and an optional chosen duration.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.domain.GymEmployee

data class StaffScheduleModel(val staff: GymEmployee, val selectedDuration: Int?)

/*
 * Screen input: the availability slot and the chosen duration.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.domain.Availability

data class StaffAvailabilityModel(val availability: Availability, val selectedDuration: Int)

/*
 * Holds the member and the appointment that the detail screen opens with.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Appointment

data class MemberAppointmentVM(val user: User, val appointment: Appointment)

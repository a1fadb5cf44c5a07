package com.quanebex.app.domain.utility

import com.quanebex.app.domain.Appointment
import java.util.Comparator
import kotlin.comparisons.nullsFirst

/**
 * Sort appointments by their day, and then whether or not they are all day appointments, and then by their start
 * date and time.
 */
object PastAppointmentsComparator: Comparator<Appointment> {
    /**
     * The goal comparator is to have all-day appointments listed first within a day, then obviously ordered in time
     * order for the non all-day appointments.
     */
    override fun compare(a1: Appointment?, a2: Appointment?): Int = nullsFirst(AppointmentDayComparator)
        .thenBy { !it!!.allDay }
        .thenBy { it!!.startDateWithTimeZone }
        .compare(a1, a2)
}

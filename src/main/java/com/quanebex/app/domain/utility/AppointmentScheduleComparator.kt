/*
 * Orders appointments by day, then puts all-day ones before timed ones on the same day, then
 * orders by full start date and time.
 */
package com.quanebex.app.domain.utility

import com.quanebex.app.domain.Appointment

import java.util.Comparator

object AppointmentScheduleComparator : Comparator<Appointment> {
    override fun compare(a1: Appointment?, a2: Appointment?): Int {
        val dayCompare = AppointmentDayComparator.compare(a1, a2)
        val allDayCompare = if (dayCompare == 0) {
            // Negating the flags makes all-day (false) sort ahead of timed (true).
            compareValues(!a1!!.allDay, !a2!!.allDay)
        } else {
            dayCompare
        }
        return if (allDayCompare == 0) {
            compareValues(a1!!.startDateWithTimeZone, a2!!.startDateWithTimeZone)
        } else {
            allDayCompare
        }
    }
}

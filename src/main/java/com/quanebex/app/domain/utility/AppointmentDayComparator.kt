/*
 * Orders appointments by the calendar day of their zoned start, ignoring time of day; null
 * appointments or start dates sort first.
 */
package com.quanebex.app.domain.utility

import com.quanebex.app.domain.Appointment

import java.util.Comparator

object AppointmentDayComparator : Comparator<Appointment> {
    override fun compare(a1: Appointment?, a2: Appointment?): Int {
        val s1 = a1?.startDateWithTimeZone?.withTimeAtStartOfDay()
        val s2 = a2?.startDateWithTimeZone?.withTimeAtStartOfDay()

        return compareValues(s1, s2)
    }
}

/*
 * Finds the first day of the current week for a locale with java.util.Calendar and returns it as a
 * Joda LocalDate.
 */
package com.quanebex.app.utils.kotlin

import java.util.Calendar
import java.util.Locale
import org.joda.time.LocalDate

class DateTimeUtils {
    companion object {
        /**
         * Creates a date representing the first day of week accordingly to locale
         */
        fun weekStartDate(locale: Locale?): LocalDate {
            val calendar = Calendar.getInstance(locale)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            // This moves within the current week, so in a Sunday-first locale a Wednesday goes
            // back to the preceding Sunday.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)

            val year = calendar.get(Calendar.YEAR)
            val monthOfYear = calendar.get(Calendar.MONTH) + 1 // Align with joda semantics
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            return LocalDate(year, monthOfYear, dayOfMonth)
        }
    }
}

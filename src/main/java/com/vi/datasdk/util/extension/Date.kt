/*
 * Epoch-based rounding and stepping helpers for Date that split a millisecond range into hour or
 * day boundaries. Hour steps follow multiples of 3,600,000 ms since the epoch, while midnight
 * follows the default time zone.
 */
package com.vi.datasdk.util.extension

import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Integer division drops the remainder for times at or after the epoch, e.g. 7,200,500 ms becomes
 * 7,200,000.
 */
fun Date.startHour(): Date {
    val resultMilliseconds = this.time / 1L.hoursToMilliseconds()
    return Date(resultMilliseconds * 1L.hoursToMilliseconds())
}

/**
 * Always moves past the current hour, even on an exact boundary: 7,200,000 ms gives 10,800,000.
 */
fun Date.nextNewHour(): Date {
    val resultMilliseconds = this.time / 1L.hoursToMilliseconds() + 1
    return Date(resultMilliseconds * 1L.hoursToMilliseconds())
}

fun Date.nextDay(): Date {
    return Date(this.time + 1L.daysToMilliseconds())
}

fun Date.isToday(): Boolean {
    return DateUtils.isToday(this.time)
}

fun Date.isRoundedHour(): Boolean {
    return this.time % 1L.hoursToMilliseconds() == 0L
}

fun Date.midnight(): Date {
    val calendar = GregorianCalendar()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

fun Date.prevDay() = Date(time - 1L.daysToMilliseconds())

// Starts with `from`, then adds each following midnight that lies before `to`.
fun Date.sliceToDays(from: Long, to: Long): List<Date> {
    return mutableListOf<Date>().apply {
        add(Date(from))
        // For from 10:00 on day 1 and to 08:00 on day 3, the midnights of days 2 and 3 are added,
        // and `to` itself is not.
        while (last().nextDay().midnight() < Date(to)) {
            add(last().nextDay().midnight())
        }
    }
}

// Starts with `from`, adds each full hour before `to`, and ends with `to`.
fun Date.sliceToHours(from: Long, to: Long): List<Date> {
    return mutableListOf<Date>().apply {
        add(Date(from))
        // With from 10:30 and to 12:00 the list is 10:30, 11:00, 12:00, because a `to` on a
        // boundary is added only by the final step.
        while (last().nextNewHour() < Date(to)) {
            add(last().nextNewHour())
        }
        add(Date(to))
    }
}

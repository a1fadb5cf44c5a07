/*
 * Holds one time span with its optional value, with duration set to endDate minus startDate.
 */
package com.vi.datasdk.util

internal data class ActivityHourlyPart(val startDate: Long, val endDate: Long, var value: Double?) {
    var duration: Long = (endDate - startDate)
}

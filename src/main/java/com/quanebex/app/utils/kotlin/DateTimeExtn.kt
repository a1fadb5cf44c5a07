/*
 * Formats Joda DateTime ranges into localized strings through the joda-android DateUtils and
 * string resources. A short zone name is added only when the range's zone has rules that differ
 * from the device default. Small helpers for the week start and for zone conversion sit alongside.
 */
package com.quanebex.app.utils.kotlin

import android.content.Context
import com.vi.datasdk.R
import java.util.TimeZone
import kotlin.ranges.ClosedRange
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

/**
 * Formats the start and end of this range as a date range
 */
fun ClosedRange<DateTime>.formatDateRange(context: Context, isContentDescription: Boolean) : String {

    val startDate = DateUtils.formatDateTime(context, start, DateUtils.FORMAT_SHOW_DATE)
    val endDate = DateUtils.formatDateTime(context, endInclusive, DateUtils.FORMAT_SHOW_DATE)

    // Content descriptions spell out both dates through a template, while visible text lets
    // DateUtils build a compact range.
    return if (isContentDescription)  context.getString(R.string.date_time_range_description, startDate, endDate)
        else DateUtils.formatDateRange(context, start, endInclusive, DateUtils.FORMAT_SHOW_DATE)
}

/**
 * Formats the start time of the range together with its duration in minutes,
 * optionally including the name of a non-default time zone
 */
fun ClosedRange<DateTime>.formatRangeWithDuration(
    context: Context,
    withTimeZone: Boolean = false
): String {
    val duration = Duration(start, endInclusive)
    // standardMinutes truncates, so a span of 90 minutes 30 seconds shows as 90.
    val durationStr = context.getString(R.string.duration_minutes, duration.standardMinutes.toInt())
    val dateTimeStr = DateUtils.formatDateTime(context, start, DateUtils.FORMAT_SHOW_TIME)
    val nonDefaultZone = start.zone?.toTimeZone()
    // Blank when the zone matches the default; otherwise a leading space is added for the
    // template.
    val zoneName = nonDefaultZone?.getNonDefaultZoneName(start).orEmpty().let {
        if (it.isNotBlank()) " $it" else it
    }
    return when {
        // The plain template is used unless a zone was requested and a non-default name exists.
        !withTimeZone || zoneName.isBlank() -> {
            context.getString(R.string.date_time_range_template, dateTimeStr, durationStr)
        }
        else -> {
            context.getString(
                R.string.date_time_range_timezone_template, dateTimeStr, zoneName, durationStr
            )
        }
    }
}

fun TimeZone.getShortDisplayName(dateTime: DateTime) =
    getDisplayName(inDaylightTime(dateTime.toDate()), TimeZone.SHORT)

/**
 * hasSameRules compares offsets and daylight rules rather than ids, so an alias of the default
 * zone counts as default.
 */
fun TimeZone.isNonDefaultZone() = TimeZone.getDefault().hasSameRules(this).not()

fun TimeZone.getNonDefaultZoneName(dateTime: DateTime) = when {
    isNonDefaultZone() -> getShortDisplayName(dateTime)
    else -> null
}

/**
 * Joda's dayOfWeek runs from Monday as 1, so a Wednesday moves back two days to Monday at
 * midnight.
 */
fun DateTime.weekStart() = minusDays(dayOfWeek - 1).withTimeAtStartOfDay()

fun DateTime.withZoneOrDefault(timeZone: TimeZone?) = withZone(
    DateTimeZone.forTimeZone(timeZone ?: TimeZone.getDefault())
)

/*
 * Turns Joda DateTime values into short display strings, using the app's string and plural
 * resources and the Joda-aware DateUtils wrappers. formatRelative chooses "now", seconds, minutes
 * or hours from the time elapsed, and hands anything 24 hours or older to a formatter the caller
 * supplies. formatForStyle supplies one built from a Joda style pattern. formatDateOrToday and
 * formatDateOrTime stand alone.
 */
package com.quanebex.app.utils

import android.content.Context

import com.quanebex.app.R

import net.danlew.android.joda.DateUtils

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

object RelativeDateFormatter {

    @JvmStatic
    fun formatDateOrToday(context: Context, dateTime: DateTime): String {
        // Compares calendar dates: the local date of dateTime in its own zone against today in the
        // default zone. Dates two or more days back, and any future date, fall through to an
        // abbreviated date with no time.
        val date = dateTime.toLocalDate()
        if (date == LocalDate()) {
            return context.getString(R.string.date_format_today)
        } else if (date == LocalDate().minusDays(1)) {
            return context.getString(R.string.date_format_yesterday)
        } else {
            val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
            return DateUtils.formatDateTime(context, dateTime, flags)
        }
    }

    /**
     * @param mainDateFormatter formatter for any dates more than ~ 1 day from now
     */
    fun formatRelative(context: Context,
                       date: DateTime,
                       mainDateFormatter: (Context, DateTime) -> String): String {
        val resources = context.resources

        // This is now minus date, so a future date gives a negative value and lands in the "now"
        // branch.
        val elapsedMillis = (System.currentTimeMillis() - date.millis).toDouble()

        val output: String
        when {
            // The bounds are 10 seconds, 1 minute, 3.6E06 ms (one hour) and 8.64E07 ms (24 hours).
            // Each branch handles everything below its bound that the earlier branches did not.
            elapsedMillis < 10000.0 -> {
                output = resources.getString(R.string.date_format_now)
            }
            elapsedMillis < 60000.0 -> {
                // Rounds to the nearest unit. For example, 45,500 ms gives 46 seconds. The same
                // count chooses the plural form and fills the pattern.
                val elapsedSec = Math.round(elapsedMillis / 1000L).toInt()
                val pattern = resources.getQuantityString(R.plurals.date_format_seconds, elapsedSec)
                output = String.format(pattern, elapsedSec)
            }
            elapsedMillis < 3.6E06 -> {
                val elapsedMin = Math.round(elapsedMillis / 60000L).toInt()
                val pattern = resources.getQuantityString(R.plurals.date_format_minutes, elapsedMin)
                output = String.format(pattern, elapsedMin)
            }
            elapsedMillis < 8.64E07 -> {
                // For example, 5,400,000 ms (90 minutes) is 1.5 hours, which rounds to "2 hours".
                val elapsedHr = Math.round(elapsedMillis / 3600000L).toInt()
                val pattern = resources.getQuantityString(R.plurals.date_format_hours, elapsedHr)
                output = String.format(pattern, elapsedHr)
            }
            else -> {
                // Only elapsed times of 24 hours or more get here. formatForStyle passes a lambda
                // that ignores the context.
                output = mainDateFormatter(context, date)
            }
        }

        return output
    }

    /**
     * Today shows only the time. Any other day shows an abbreviated weekday and the time but no
     * date, so dates more than a week away print the same as recent ones.
     */
    fun formatDateOrTime(context: Context, dateTime: DateTime): String =
            if (DateUtils.isToday(dateTime)) {
                DateUtils.formatDateTime(context, dateTime, DateUtils.FORMAT_SHOW_TIME)
            } else {
                DateUtils.formatDateTime(context, dateTime, DateUtils.FORMAT_SHOW_WEEKDAY or
                        DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)
            }

    /**
     * @param formatString matches DateTimeFormat.forStyle()
     *     The first character is the date style, and the second character is the
     *     time style. Specify a character of 'S' for short style, 'M' for
     *     medium, 'L' for long, and 'F' for full.
     * @see org.joda.time.format.DateTimeFormat
     */
    fun formatForStyle(context: Context, date: DateTime, formatString: String): String =
            formatRelative(context, date) { _, dateTime: DateTime ->
                DateTimeFormat.forStyle(formatString)
                        .print(dateTime)
            }

}

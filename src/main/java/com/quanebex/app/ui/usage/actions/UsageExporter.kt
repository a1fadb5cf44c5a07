/*
 * Shared report builders for exporting usages. countUsages splits a list into visit and tan
 * counts. buildTextReport fills string-resource templates, replacing their {{...}} placeholders
 * once for the header and once per row. buildHtmlReport assembles markup from formatted resource
 * strings. Both builders print the filter's start and end dates with the same header formatter,
 * and they format each usage's date and time in its own time zone, falling back to the device
 * default.
 */
package com.quanebex.app.ui.usage.actions

import android.content.Context
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Usage
import com.quanebex.app.ui.usage.UsageFilter
import com.quanebex.app.utils.kotlin.getShortDisplayName
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.TimeZone

abstract class UsageExporter {

    /**
     * Joda style "M-" gives a medium-length date with no time part.
     */
    private var headerDateFormatter: DateTimeFormatter = DateTimeFormat.forStyle("M-")

    /**
     * Each usage counts once: tanning entries as tans, all others as visits. Three tanning and two
     * other entries give visits 2 and tans 3; an empty list gives 0 and 0.
     */
    protected fun countUsages(data: List<Usage>): Counts {
        var visitCount = 0
        var tanCount = 0

        data.forEach {
            if (it.isTanning) {
                tanCount++
            } else {
                visitCount++
            }
        }

        return Counts(
            visits = visitCount,
            tans = tanCount
        )
    }

    fun buildTextReport(
        context: Context,
        currentFilter: UsageFilter,
        data: List<Usage>,
        user: User
    ): String {

        val messageBody = StringBuilder()
        val itemTemplate = StringBuilder()

        val stats = countUsages(data)
        messageBody.append(context.getString(R.string.usage_report_header)

            .replace("{{member_name}}", user.fullName)

            .replace("{{visits_label}}", context.getString(R.string.usages_visits))
            .replace("{{visit_count}}", stats.visits.toString())

            .replace("{{tans_label}}", context.getString(R.string.usages_tans))
            .replace("{{tan_count}}", stats.tans.toString())

            .replace("{{start_date}}", headerDateFormatter.print(currentFilter.startDate))
            .replace("{{end_date}}", headerDateFormatter.print(currentFilter.endDate))
        )

        // Holds only the unfilled row template. Each iteration copies it to a String and replaces
        // the placeholders there, so one row's values never carry into the next.
        itemTemplate.append(context.getString(R.string.usage_report_table_row))

        val dateFormatter = DateTimeFormat.forStyle("M-")
        // Style "-S" prints a short time with no date; the zone's short name is appended
        // separately.
        val timeFormatter = DateTimeFormat.forStyle("-S")

        data.forEach {
            // Usages without a zone use the device default, so their times and zone labels follow
            // the device settings.
            val tz = it.timeZone ?: TimeZone.getDefault()
            val timeZone = tz.getShortDisplayName(it.dateWithTimeZone)

            val iconUrl = it.iconUrl()

            // The location is the club name, else its city, else empty, followed by a comma and
            // the state. A club with no name, city "Austin" and no state gives "Austin, ", and a
            // missing club gives an empty location.
            val row = itemTemplate.toString()
                .replace("{{icon_src}}", iconUrl)
                .replace("{{location}}", it.club?.run { "${name ?: city ?: ""}, ${state ?: ""}" } ?: "")
                .replace("{{date}}", dateFormatter.print(it.dateWithTimeZone))
                .replace("{{time}}", "${timeFormatter.print(it.dateWithTimeZone)} $timeZone")

            messageBody.append(row)
        }

        // The footer is appended once after all rows, even when the list is empty.
        messageBody.append(context.getString(R.string.visit_history_email_text_footer))

        return messageBody.toString()
    }

    fun buildHtmlReport(context: Context, currentFilter: UsageFilter, data: List<Usage>, user: User): String {
        val messageBody = StringBuilder()
        val dateFormatter = DateTimeFormat.forStyle("M-")
        val timeFormatter = DateTimeFormat.forStyle("-S")

        // header
        messageBody.append("<h1>")
        // Here the start and end dates are passed as format arguments to the resource string
        // rather than substituted into placeholders.
        messageBody.append(
            context.getString(
                R.string.visit_history_email_html_header,
                headerDateFormatter.print(currentFilter.startDate),
                headerDateFormatter.print(currentFilter.endDate)
            )
        )

        messageBody.append("</h1>")
        messageBody.append(user.fullName)
        messageBody.append("<br/>")

        val counts = countUsages(data)

        messageBody.append(context.getString(R.string.visit_history_email_html_visit_count, counts.visits))
        messageBody.append("<br/>")

        messageBody.append(context.getString(R.string.visit_history_email_html_tan_count, counts.tans))
        messageBody.append("<br/><br/>")

        // usage items
        data.forEach {
            val date = dateFormatter.print(it.dateWithTimeZone)

            val tz = it.timeZone ?: TimeZone.getDefault()
            val timeZone = tz.getShortDisplayName(it.dateWithTimeZone)
            val time = "${timeFormatter.print(it.dateWithTimeZone)} $timeZone"

            val message: String
            val tanMessage: String

            val club = it.club
            // With a club, the location-aware strings are used; without one, the item shows only
            // the date and time.
            if (club != null) {
                val st = club.state ?: ""
                val clubName = club.name ?: club.city ?: ""
                val location = "$clubName, $st"

                message = context.getString(R.string.usage_visit_list_item_location, location, date, time)
                tanMessage = context.getString(R.string.usage_tan_list_item_location, location, date, time)
            } else {
                message = context.getString(R.string.usage_visit_list_item, date, time)
                tanMessage = context.getString(R.string.usage_tan_list_item, date, time)
            }

            // The tan or visit wording is chosen per entry by isTanning, matching the way
            // countUsages counts it.
            messageBody.append("&bull;${if (it.isTanning) tanMessage else message}<br/>")
        }

        return messageBody.toString()
    }
}

/*
 * Turns appointment lists into week-grouped list items, and gives each appointment or appointment
 * type its title, time range, name, color and tinted background. It also renders cancellation
 * durations as localized plural text. chunkEvents is the only grouping step; the other functions
 * each map one value to a resource or a string.
 */
package com.quanebex.app.domain.utility

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.quanebex.app.R
import com.quanebex.app.domain.Appointment
import com.quanebex.app.ui.memberschedule.view.AppointmentChunkItem
import com.quanebex.app.utils.kotlin.formatRangeWithDuration
import com.quanebex.app.utils.kotlin.weekStart

import org.joda.time.DateTime
import org.joda.time.Duration

fun List<Appointment>.chunkEvents(
    withHeaders: Boolean = true
): List<AppointmentChunkItem> {
    if (this.isEmpty()) return emptyList()

    val buildOfficeHoursList = mutableListOf<AppointmentChunkItem>()

    // mutableMapOf keeps insertion order, so weeks appear in the order of their first appointment,
    // and appointments keep input order within a week; nothing here sorts. For example, Mon wk1,
    // Wed wk2, Fri wk1 gives header wk1, Mon, Fri, header wk2, Wed.
    val events = mutableMapOf<DateTime, MutableList<Appointment>>()

    this.forEach {
        val week = it.startDateWithTimeZone.weekStart()

        // add returns a non-null Boolean, so the run block executes only when the week has no list
        // yet.
        events[week]?.add(it) ?: run {
            events[week] = mutableListOf(it)
        }
    }

    events.forEach {

        if (withHeaders) {
            // A header item carries no appointment, only the week-start date key.
            buildOfficeHoursList.add(
                AppointmentChunkItem(
                    data = null,
                    headerDate = it.key
                )
            )
        }

        it.value.forEach { events ->
            buildOfficeHoursList.add(AppointmentChunkItem(events, null))
        }
    }

    return buildOfficeHoursList
}

fun Appointment.title(context: Context): CharSequence {
    // A blank custom name counts as missing, so the localized type name is used instead.
    return if (!customName.isNullOrBlank()) {
        customName.toString()
    } else {
        context.getText(type.getNameResId())
    }
}

fun Appointment.timeRange(
    context: Context,
    withTimeZone: Boolean = false
): String {
    return (startDateWithTimeZone..endDateWithTimeZone).formatRangeWithDuration(context, withTimeZone)
}

fun Appointment.Type.getNameResId() = when (this) {
    Appointment.Type.ASSESSMENT -> R.string.name_assessment
    Appointment.Type.CLASS -> R.string.name_class
    Appointment.Type.CONSULTATION -> R.string.name_consultation
    Appointment.Type.GENERAL -> R.string.name_general
    Appointment.Type.CLUB_RESERVATION -> R.string.name_club_reservation
    Appointment.Type.CLUB_TOUR -> R.string.name_club_tour
    Appointment.Type.GROUP_TRAINING -> R.string.name_group_training
    Appointment.Type.PERSONAL_TRAINING -> R.string.name_appointment_personal_training
}

/**
 * Only personal training, class and group training get distinct colors; every other type shares
 * the general event color.
 */
fun Appointment.Type.getColorResId() = when (this) {
    Appointment.Type.ASSESSMENT -> R.color.colorGeneralEvent
    Appointment.Type.PERSONAL_TRAINING -> R.color.colorPersonalTrainingEvent
    Appointment.Type.CLASS -> R.color.colorClassEvent
    Appointment.Type.GROUP_TRAINING -> R.color.colorGroupTrainingEvent
    Appointment.Type.CONSULTATION -> R.color.colorGeneralEvent
    Appointment.Type.GENERAL -> R.color.colorGeneralEvent
    Appointment.Type.CLUB_RESERVATION -> R.color.colorGeneralEvent
    Appointment.Type.CLUB_TOUR -> R.color.colorGeneralEvent
}

fun Appointment.Type.getBackgroundDrawable(context: Context): Drawable? {
    // If getDrawable yields null, no tint is applied and null is returned.
    val result = ContextCompat.getDrawable(context, R.drawable.bg_event_item_corner)
    result?.setTint(ContextCompat.getColor(context, getColorResId()))
    return result
}

/**
 * 70min: 70 minutes
 * 100min: 100 minutes
 * 120min: 2 hours
 * 45min: 45 minutes
 */
fun Duration.formatCancellationDuration(context: Context): String {
    val hours = this.standardHours.toInt()
    val minutes = this.standardMinutes.toInt()
    // Below two hours the whole duration is shown in minutes, so 119 minutes stays 119 minutes.
    // From two hours on, the truncated hours come first and any remainder is appended, so 150
    // minutes gives 2 hours plus 30 minutes.
    return if (hours >= 2) {
        val leftMinutes = minutes - (hours * 60)
        context.resources.getQuantityString(R.plurals.plurals_cancellation_time_hours, hours, hours) +
                if (leftMinutes > 0)
                    " " + context.resources.getQuantityString(R.plurals.plurals_cancellation_time_minutes, leftMinutes, leftMinutes)
                else
                    ""
    } else {
        context.resources.getQuantityString(R.plurals.plurals_cancellation_time_minutes, minutes, minutes)
    }
}

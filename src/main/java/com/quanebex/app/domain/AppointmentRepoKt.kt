/*
 * Extension functions that derive timing facts from an AppointmentResource and convert it into the
 * app's Appointment model. toModel maps the resource type onto the model's type, builds the coach
 * and the coach photo URL from staff, and takes endDate from getEndDate. Unknown types fall back
 * to GENERAL.
 */
@file:JvmName("AppointmentRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AppointmentResource
import org.joda.time.DateTime
import java.util.TimeZone

/**
 * A staff member with this id is treated as having no assigned coach, so toModel leaves assignedTo
 * null for it.
 */
private const val IGNORED_ASSIGNED_COACH_ID = 11

/**
 * The end is the start plus the duration, so a 10:00 start with 90 minutes ends at 11:30.
 */
fun AppointmentResource.getEndDate(): DateTime =
    startDate.plusMinutes(durationInMins)

/**
 * The test is strictly more than 1440 minutes, so exactly 24 hours is not multi-day, although
 * toModel still marks it allDay because that check uses >=.
 */
fun AppointmentResource.isMultiDayEvent(): Boolean =
    durationInMins > 24 * 60

/**
 * This is false when the duration is zero or negative, because the end then equals or precedes the
 * start.
 */
fun AppointmentResource.isValidDates(): Boolean =
    (getEndDate().isAfter(startDate))

fun AppointmentResource.toModel(afa: AFA, timeZone: TimeZone?): Appointment {
    // The URL comes from the photo request built for the staff id, and it is null when there is no
    // staff or no id.
    val coachPhotoUrl = staff?.id?.let { coachId -> afa.users.photo(coachId).request().url().toString() }
    return Appointment(
        id = id,
        type = when(type) {
            // Any resource type without its own case here becomes GENERAL.
            AppointmentResource.Type.CLASS              -> Appointment.Type.CLASS
            AppointmentResource.Type.GROUP_TRAINING     -> Appointment.Type.GROUP_TRAINING
            AppointmentResource.Type.PERSONAL_TRAINING  -> Appointment.Type.PERSONAL_TRAINING
            AppointmentResource.Type.CLUB_TOUR          -> Appointment.Type.CLUB_TOUR
            AppointmentResource.Type.ASSESSMENT         -> Appointment.Type.ASSESSMENT
            AppointmentResource.Type.CONSULTATION       -> Appointment.Type.CONSULTATION
            AppointmentResource.Type.CLUB_RESERVATION   -> Appointment.Type.CLUB_RESERVATION
            else                                        -> Appointment.Type.GENERAL
        },
        customName = TrainingClassType.formatName(name),
        assignedTo = staff
            ?.takeIf { it.id != IGNORED_ASSIGNED_COACH_ID }
            ?.let { staff ->
                GymEmployee(
                    firstName = staff.firstName,
                    lastName = staff.lastName,
                    id = staff.id.toLong()
                )
            },
        startDate = startDate,
        endDate = getEndDate(),
        timeZone = timeZone,
        allDay = durationInMins >= 24 * 60,
        status = Appointment.Status.fromResource(status, canceledBy),
        isCancelableWithCharge = isCancelableWithCharge ?: false,
        // A cancel-by date that isn't before the start falls back to the start date
        cancelByDate = cancelByDate.takeIf { startDate.isAfter(cancelByDate) } ?: startDate,
        assignedToPhotoUrl = coachPhotoUrl,
        isVirtual = isVirtual,
        virtualRoomName = virtualInfo?.roomName
    )
}

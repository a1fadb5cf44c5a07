package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AvailabilityResource
import com.quanebex.afasdk.StaffResource
import com.quanebex.app.utils.kotlin.withZoneOrDefault
import java.util.TimeZone

/**
 * Keeps a slot if it alone, or joined with the slots after it in list order, covers the requested
 * duration.
 */
internal fun List<Availability>.filterByBookingDuration(duration: Int): List<Availability> {
    return filterIndexed { index, availability ->
        var currentDuration = availability.durationInMinutes
        // Slots the user already attends only count when they match the duration exactly
        if (availability.isCurrentUserAnAttendee && currentDuration != duration) return@filterIndexed false
        var i = index + 1
        // E.g. a 30-minute slot at 9:00 followed by a 30-minute slot at 9:30 meets a 60-minute
        // booking.
        while (currentDuration < duration) {
            val next = this.getOrNull(i++)
            val isContiguous =
                next != null && !next.isCurrentUserAnAttendee && next.startDateWithTimeZone == availability.startDateWithTimeZone.plusMinutes(
                    availability.durationInMinutes
                )
            if (!isContiguous) break
            currentDuration += next!!.durationInMinutes
        }
        currentDuration >= duration
    }
}

internal fun ClubStaff.toGymEmployeeModel(): GymEmployee {
    return GymEmployee(user.firstName, user.lastName, id = user.id.toLong())
}

/**
 * End time is start plus duration; a missing book-by date falls back to the start time.
 */
internal fun AvailabilityResource.toModel(afa: AFA, timeZone: TimeZone?, staffResource: StaffResource): Availability {
    val photoUrl = afa.users.photo(staffResource.id).request().url()

    return Availability(
            Availability.generateLocalId(staffResource.id.toString(), startDate.withZoneOrDefault(timeZone)),
            sessionId,
            durationInMins,
            types,
            staffResource.toModel(),
            startDate,
            endDate = startDate.plusMinutes(durationInMins),
            bookByDate = bookByDate ?: startDate,
            timeZone = timeZone,
            photoUrl = photoUrl.toString()
            )
}

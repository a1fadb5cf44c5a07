/*
 * Models a bookable training slot held by a staff member, with its time range, book-by deadline
 * and time zone, plus a helper for building a local id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.model.Bookable
import com.quanebex.app.domain.model.TrainingEvent
import org.joda.time.DateTime
import java.util.TimeZone

data class Availability(
    val id: String,
    val sessionId: String?,
    val durationInMinutes: Int,
    val types: List<String>,
    override val assignedTo: GymEmployee?,
    override protected val startDate: DateTime,
    override protected val endDate: DateTime,
    override val bookByDate: DateTime,
    override val timeZone: TimeZone?,
    override protected val assignedToPhotoUrl: String?,
    override val isBookable: Boolean = true
) : TrainingEvent(), Bookable {

    /**
     * Derived only from sessionId, so any non-null session id counts as the current user
     * attending.
     */
    override val isCurrentUserAnAttendee: Boolean get() = sessionId != null

    companion object {
        /**
         * Joins the staff id with the start date's string form, so ids differ by staff and start
         * time.
         */
        fun generateLocalId(
            staffId: String,
            startDateWithTimeZone: DateTime
        ): String = staffId + startDateWithTimeZone
    }

}

/*
 * Base for scheduled training events, giving their start and end in the event's time zone and
 * whether the event has started. Subclasses supply the dates, time zone, assignee and photo URL.
 */
package com.quanebex.app.domain.model

import com.quanebex.app.domain.GymEmployee
import com.quanebex.app.utils.kotlin.withZoneOrDefault
import org.joda.time.DateTime
import java.util.TimeZone

abstract class TrainingEvent {
    protected abstract val assignedToPhotoUrl: String?
    protected abstract val startDate: DateTime
    protected abstract val endDate: DateTime
    abstract val timeZone: TimeZone?
    abstract val assignedTo: GymEmployee?

    val endDateWithTimeZone: DateTime
        get() = endDate.withZoneOrDefault(timeZone)
    val startDateWithTimeZone: DateTime
        get() = startDate.withZoneOrDefault(timeZone)
    /**
     * Counts as started 10 seconds before startDate; the instant comparison does not depend on
     * timeZone.
     */
    val isStarted: Boolean
        get() = startDate.minusSeconds(10).isBeforeNow

    /**
     * A null URL gives null; size 200 gives "url?size=200"; a null size returns the URL unchanged.
     */
    fun getAssignedToPhotoUrl(size: Int? = null): String? = assignedToPhotoUrl?.let {
        size?.let { size ->
            "${assignedToPhotoUrl}?size=$size"
        } ?: assignedToPhotoUrl
    }
}

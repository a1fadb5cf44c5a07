/*
 * Models one club session with its booking, cancellation and attendance state. The derived members
 * only read the stored fields, so they need no setup or call order.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.model.Bookable
import com.quanebex.app.domain.model.TrainingEvent
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Duration

data class ClubSession(
    val id: String,
    val name: String,
    val cancelByDate: DateTime,
    val notBookableReason: NotBookableReason,
    val spotsRemaining: Int?,
    val status: Status,
    val isCurrentUserCanceledCharged: Boolean,
    val inventoryTypes: List<String>,
    override val isCurrentUserAnAttendee: Boolean,
    override val isBookable: Boolean,
    override val assignedTo: GymEmployee?,
    override val assignedToPhotoUrl: String?,
    override val startDate: DateTime,
    override val endDate: DateTime,
    override val bookByDate: DateTime,
    override val timeZone: TimeZone?,
) : TrainingEvent(), Bookable {

    /**
     * Resolved from name once, when the object is built. A copy with a different name therefore
     * resolves again. The value may be null.
     */
    val type: TrainingClassType? = TrainingClassType.getByName(name)

    val cancelThresholdDuration: Duration
        get() {
            // The span runs from cancelByDate to startDate. For example, cancelByDate 10:00 and
            // startDate 12:00 give two hours.
            return Duration(cancelByDate, startDate)
        }

    val isCanceled: Boolean
        get() = status == Status.CANCELED

    val isFull: Boolean
        get() = notBookableReason == NotBookableReason.FULL

    fun isLateToCancelWithoutCharge(): Boolean {
        // The ten-second margin makes this true just before the deadline. With cancelByDate at
        // 18:00:00, it turns true from 17:59:50.
        return cancelByDate.minusSeconds(10).isBeforeNow
    }

    enum class NotBookableReason {
        FULL,
        CANCELED,
        NOT_SPECIFIED
    }

    enum class Status {
        ACTIVE,
        CANCELED,
        NOT_SPECIFIED
    }

}

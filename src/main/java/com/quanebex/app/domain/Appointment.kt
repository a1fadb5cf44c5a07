/*
 * Models one booked appointment as a TrainingEvent and derives its cancellation, virtual-join and
 * timing flags from the stored dates, type and status. Several getters read the current clock, so
 * their results change between calls. Status.fromResource turns the SDK's status and canceller
 * into the local Status.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AppointmentResource
import com.quanebex.app.domain.model.TrainingEvent
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Duration

data class Appointment(
    val id: String,
    val type: Type,
    val customName: String?,
    override val assignedTo: GymEmployee?,
    override val startDate: DateTime,
    override val endDate: DateTime,
    val cancelByDate: DateTime,
    override val timeZone: TimeZone?,
    val allDay: Boolean,
    val isCancelableWithCharge: Boolean,
    val status: Status,
    override val assignedToPhotoUrl: String?,
    val isVirtual: Boolean,
    val virtualRoomName: String?
) : TrainingEvent() {

    /**
     * Measures from the cancellation deadline to the start; for example, cancelByDate 12:00 and
     * start 14:00 give two hours.
     */
    val cancelThresholdDuration: Duration
        get() = Duration(cancelByDate, startDate)

    /**
     * Turns negative once the end has passed.
     */
    val millisBeforeEnd: Long
        get() = endDateWithTimeZone.millis - DateTime().millis

    /**
     * For example, a 14:00 start opens at 13:50, so at 13:45 this gives five minutes.
     */
    val millisBeforeOpen: Long
        get() = virtualJoinDate.millis - DateTime().millis

    val virtualJoinDate: DateTime
        get() = startDateWithTimeZone.minusMinutes(OPEN_BEFORE_START_IN_MIN)

    /**
     * Locks ten seconds before the deadline: with cancelByDate 12:00:00 this turns true from
     * 11:59:50.
     */
    val isCancelLocked: Boolean
        get() = cancelByDate.minusSeconds(10).isBeforeNow

    val isCancelable: Boolean
        get() = type != Type.CONSULTATION

    val isCanceled: Boolean
        get() = status === Status.CANCELED_BY_CLUB || status === Status.CANCELED_BY_MEMBER || status === Status.CANCELED_BY_MEMBER_WITH_CHARGE

    val isCanceledByClub: Boolean
        get() = status === Status.CANCELED_BY_CLUB

    val isCanceledByUser: Boolean
        get() = status === Status.CANCELED_BY_MEMBER || status === Status.CANCELED_BY_MEMBER_WITH_CHARGE

    val isHaveDetails: Boolean
        get() = type != Type.CLUB_RESERVATION

    /**
     * Evaluated once at construction from customName, not on each read.
     */
    val classType: TrainingClassType? = TrainingClassType.getByName(customName)

    /**
     * Stays true after the appointment has ended.
     */
    val isOpenToVirtualJoin: Boolean
        get() = isVirtual && virtualJoinDate.isBeforeNow

    enum class Type {
        CLASS,
        GROUP_TRAINING,
        PERSONAL_TRAINING,
        CLUB_TOUR,
        ASSESSMENT,
        CONSULTATION,
        CLUB_RESERVATION,
        GENERAL
    }

    enum class Status {
        ACTIVE,
        CANCELED_BY_CLUB,
        CANCELED_BY_MEMBER,
        CANCELED_BY_MEMBER_WITH_CHARGE,
        RESCHEDULED,
        NOT_SPECIFIED;

        companion object {
            fun fromResource(
                status: AppointmentResource.Status?,
                canceledBy: AppointmentResource.CanceledBy?
            ): Status {
                // A null status, or any status not listed here, maps to NOT_SPECIFIED.
                return when (status) {
                    AppointmentResource.Status.ACTIVE -> ACTIVE
                    // A cancellation with a null canceledBy, or any canceller other than MEMBER,
                    // counts as canceled by the club.
                    AppointmentResource.Status.CANCELED -> if (canceledBy === AppointmentResource.CanceledBy.MEMBER)
                        CANCELED_BY_MEMBER
                    else
                        CANCELED_BY_CLUB

                    AppointmentResource.Status.CANCELED_CHARGED -> CANCELED_BY_MEMBER_WITH_CHARGE
                    AppointmentResource.Status.RESCHEDULED -> RESCHEDULED
                    else -> NOT_SPECIFIED
                }
            }
        }
    }

    companion object {
        /**
         * Number of minutes before the start at which a virtual appointment opens for joining.
         */
        const val OPEN_BEFORE_START_IN_MIN: Int = 10
    }
}

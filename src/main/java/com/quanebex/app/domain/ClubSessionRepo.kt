package com.quanebex.app.domain

import androidx.annotation.StringRes
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.BookingInfoResource
import com.quanebex.afasdk.SessionResource
import com.quanebex.afasdk.StaffResource
import com.quanebex.app.R
import java.util.TimeZone

/**
 * Exhaustive when, so a new error type must get a message here before it compiles.
 */
val SchedulingHttpErrorType.messageResId: Int
    @StringRes get() {
        return when (this) {
            SchedulingHttpErrorType.ALREADY_REGISTERED -> R.string.session_register_already_registered
            SchedulingHttpErrorType.REGISTRATION_CLOSED -> R.string.session_register_closed
            SchedulingHttpErrorType.SESSION_CANCELED -> R.string.session_register_canceled
            SchedulingHttpErrorType.SESSION_FULL -> R.string.session_register_full
            SchedulingHttpErrorType.MEMBER_ALREADY_CANCELED -> R.string.session_cancel_already_canceled
            SchedulingHttpErrorType.PAST_CANCEL_BY_DATE -> R.string.session_cancel_charge
            SchedulingHttpErrorType.OUT_OF_INVENTORY -> R.string.session_cancel_out_of_inventory
            SchedulingHttpErrorType.USER_NOT_FOUND -> R.string.session_user_not_found
            SchedulingHttpErrorType.UNKNOWN -> R.string.error_message_default
        }
    }

/**
 * Same as messageResId except for USER_NOT_FOUND and UNKNOWN, which use shorter strings.
 */
val SchedulingHttpErrorType.shortMessageResId: Int
    @StringRes get() {
        return when (this) {
            SchedulingHttpErrorType.ALREADY_REGISTERED -> R.string.session_register_already_registered
            SchedulingHttpErrorType.REGISTRATION_CLOSED -> R.string.session_register_closed
            SchedulingHttpErrorType.SESSION_CANCELED -> R.string.session_register_canceled
            SchedulingHttpErrorType.SESSION_FULL -> R.string.session_register_full
            SchedulingHttpErrorType.MEMBER_ALREADY_CANCELED -> R.string.session_cancel_already_canceled
            SchedulingHttpErrorType.PAST_CANCEL_BY_DATE -> R.string.session_cancel_charge
            SchedulingHttpErrorType.OUT_OF_INVENTORY -> R.string.session_cancel_out_of_inventory
            SchedulingHttpErrorType.USER_NOT_FOUND -> R.string.session_user_not_found_short
            SchedulingHttpErrorType.UNKNOWN -> R.string.error_message_short_default
        }
    }

/**
 * True only for the late-cancel charge and out-of-inventory errors.
 */
val SchedulingHttpErrorType.isNeedContactSupport: Boolean
    get() {
        return this == SchedulingHttpErrorType.PAST_CANCEL_BY_DATE ||
                this == SchedulingHttpErrorType.OUT_OF_INVENTORY
    }

fun SessionResource.toModel(afa: AFA, timeZone: TimeZone?): ClubSession {
    // Null when the session has no staff.
    val photoUrl = staff?.let { afa.users.photo(it.id).request().url().toString() }

    // End is start plus duration, e.g. 09:00 and 45 minutes gives 09:45. A missing book-by date
    // falls back to the start, and a cancel date at or after the start is replaced by the start,
    // so cancelThresholdDuration is never negative.
    return ClubSession(
        id = this.id,
        name = TrainingClassType.formatName(this.name) ?: this.name,
        startDate = this.startDate,
        endDate = this.startDate.plusMinutes(this.durationInMins),
        assignedTo = this.staff?.toModel(),
        isBookable = this.bookingInfo.isBookable,
        notBookableReason = this.bookingInfo.notBookableReason.toModel(),
        bookByDate = this.bookByDate ?: this.startDate,
        spotsRemaining = this.spotsRemaining,
        status = this.status.toModel(),
        // Use the start date unless the cancel date lies before it.
        cancelByDate = this.cancelByDate
            .let { if (this.startDate.isAfter(it)) it else null } ?: this.startDate,
        isCurrentUserAnAttendee = this.isCurrentUserAnAttendee,
        isCurrentUserCanceledCharged = this.isCurrentUserCanceledCharged ?: false,
        inventoryTypes = this.inventoryTypes ?: emptyList(),
        assignedToPhotoUrl = photoUrl,
        timeZone = timeZone
    )
}

fun AfaErrorResponse.toSchedulingHttpException(): SchedulingHttpException? {
    // Only the first error code is used; first() throws NoSuchElementException when the list is
    // empty.
    val actualException = exceptions.first()
    val type = SchedulingHttpErrorType.findByCode(actualException.code)
    return SchedulingHttpException(type)
}

/**
 * A missing status maps to NOT_SPECIFIED rather than failing.
 */
private fun SessionResource.Status?.toModel(): ClubSession.Status {
    return when (this) {
        SessionResource.Status.CANCELED -> ClubSession.Status.CANCELED
        SessionResource.Status.ACTIVE -> ClubSession.Status.ACTIVE
        null -> ClubSession.Status.NOT_SPECIFIED
    }
}

/**
 * A missing reason maps to NOT_SPECIFIED, which isFull treats as not full.
 */
private fun BookingInfoResource.NotBookableReason?.toModel(): ClubSession.NotBookableReason {
    return when (this) {
        BookingInfoResource.NotBookableReason.FULL -> ClubSession.NotBookableReason.FULL
        BookingInfoResource.NotBookableReason.CANCELED -> ClubSession.NotBookableReason.CANCELED
        null -> ClubSession.NotBookableReason.NOT_SPECIFIED
    }
}

fun StaffResource.toModel(): GymEmployee {
    return GymEmployee(
        this.firstName,
        this.lastName,
        null,
        null,
        this.id.toLong()
    )
}

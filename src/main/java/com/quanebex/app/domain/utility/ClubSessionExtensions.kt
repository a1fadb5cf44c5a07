/*
 * Derives booking flags, warning and status string resources and viewability for a club session,
 * plus description text for a training class type. isBookedAndActive feeds statusResId, which
 * otherwise falls back to the resource of the session's not-bookable reason.
 */
package com.quanebex.app.domain.utility

import android.content.Context
import androidx.annotation.StringRes
import com.quanebex.app.R
import com.quanebex.app.domain.ClubSession
import com.quanebex.app.domain.TrainingClassType

val ClubSession.isBookedAndActive: Boolean
    get() = isCurrentUserAnAttendee && status != ClubSession.Status.CANCELED

val ClubSession.statusWarningResId: Int?
    @StringRes get() = when {
        isCanceled -> R.string.session_canceled_warning
        // A full session warns only non-attendees, so someone already booked sees no full warning.
        isFull && !isCurrentUserAnAttendee -> R.string.club_session_full_warning
        else -> null
    }

val ClubSession.statusResId: Int?
    @StringRes get() = if (isBookedAndActive) R.string.booked else notBookableReason.nameResId

val ClubSession.NotBookableReason.nameResId: Int?
    @StringRes get() = when (this) {
        ClubSession.NotBookableReason.NOT_SPECIFIED -> null
        ClubSession.NotBookableReason.FULL -> R.string.full
        ClubSession.NotBookableReason.CANCELED -> R.string.canceled
    }

fun TrainingClassType?.description(context: Context): String? {
    return when (this) {
        TrainingClassType.BASE -> context.getString(R.string.group_class_base_description)
        TrainingClassType.BURN -> context.getString(R.string.group_class_burn_description)
        TrainingClassType.BUILD -> context.getString(R.string.group_class_build_description)
        TrainingClassType.SGT -> context.getString(R.string.group_class_sgt_description)
        null -> null
    }
}

/**
 * A canceled session is never viewable; a full one is viewable only by an attendee, and every
 * other reason allows viewing.
 */
val ClubSession.canViewDetails: Boolean
    get() = status != ClubSession.Status.CANCELED &&
        (notBookableReason == ClubSession.NotBookableReason.FULL && isCurrentUserAnAttendee ||
            notBookableReason != ClubSession.NotBookableReason.FULL)

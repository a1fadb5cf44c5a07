package com.quanebex.app.ui.memberschedule

import android.content.Context
import androidx.core.content.ContextCompat
import com.quanebex.app.R

/**
 * Only cancellation statuses produce text. Every other status yields an empty string.
 */
fun StatusType.statusMessage(context: Context): String =
    when (this) {
        StatusType.CANCELED_BY_CLUB -> context.getString(R.string.app_screen_member_appointment_status_club)
        StatusType.CANCELED -> context.getString(R.string.app_screen_member_appointment_status_cancelled)
        // A charged cancellation shows the same text as a plain cancellation.
        StatusType.CANCELED_WITH_CHARGE -> context.getString(R.string.app_screen_member_appointment_status_cancelled)
        else -> ""
    }

/**
 * All cancellations use the error color. Other statuses return 0, which as an ARGB color is fully
 * transparent.
 */
fun StatusType.statusColor(context: Context): Int =
    when (this) {
        StatusType.CANCELED_BY_CLUB -> ContextCompat.getColor(context, R.color.error)
        StatusType.CANCELED -> ContextCompat.getColor(context, R.color.error)
        StatusType.CANCELED_WITH_CHARGE -> ContextCompat.getColor(context, R.color.error)
        else -> 0
    }

/*
 * Pairs an Appointment with display flags and warnings, and derives booleans from the
 * appointment's cancel, start and virtual state combined with those flags; each derived property
 * is recomputed on every read, so copies with changed flags reflect them.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.domain.Appointment

data class AppointmentVM(
    val appointment: Appointment,
    val warnings: List<AppointmentWarningItem> = emptyList(),
    val statusType: StatusType = StatusType.NONE,
    val showContactGym:Boolean = false,
    val isLoading: Boolean = false,
    val isGroupVideoChatEnabled: Boolean = false,
    val useBookingUrl: Boolean = false,
) {
    /**
     * True only while the appointment is neither cancelled nor started; all-day appointments can
     * still count as upcoming.
     */
    val isUpcoming: Boolean
        get() = !appointment.isCanceled && !appointment.isStarted

    // A cancel-locked appointment can still be cancelled with a charge or through the booking URL.
    val isCancellable: Boolean
        get() {
            return appointment.isCancelable && !appointment.isStarted && !appointment.isCanceled
                    && (!appointment.isCancelLocked || appointment.isCancelableWithCharge || useBookingUrl)
        }

    /**
     * Needs both a virtual, uncancelled appointment and the isGroupVideoChatEnabled flag.
     */
    val isGroupVideoChatAvailable: Boolean
        get() = appointment.isVirtual && !appointment.isCanceled && isGroupVideoChatEnabled

    val isCanceled: Boolean
        get() = appointment.isCanceled

    val isTimed: Boolean
        get() = !appointment.allDay

}

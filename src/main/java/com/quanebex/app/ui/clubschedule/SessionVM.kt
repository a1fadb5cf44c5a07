/*
 * Immutable snapshot of the session screen, rebuilt with copy by the presenter and passed whole to
 * render.
 */
package com.quanebex.app.ui.clubschedule

import com.quanebex.app.domain.ClubSession

data class SessionVM(
    val clubSession: ClubSession,
    val warnings: List<SessionWarningItem> = emptyList(),
    val error: Throwable? = null,
    val isLoading: Boolean = false,
    val result: Result = Result.NONE,
    val isBookingSupported: Boolean,
    val inventoriesLeft: Int? = null
) {
    val isUserAttendee: Boolean
        get() = clubSession.isCurrentUserAnAttendee

    /**
     * Null, the value before inventory loads, counts as none: null gives false, 0 gives false, 2
     * gives true.
     */
    val hasInventoriesLeft
        get() = (inventoriesLeft ?: 0) > 0

    enum class Result {
        BOOKED,
        CANCELED,
        CANCELED_WITH_CHARGE,
        NONE
    }
}

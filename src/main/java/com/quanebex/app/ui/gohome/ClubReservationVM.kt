/*
 * Reservation state: a visibility flag and an optional URL, hidden and null by default.
 */
package com.quanebex.app.ui.gohome

data class ClubReservationVM(
    val showReserveGymTime: Boolean = false,
    val reservationUrl: String? = null
)

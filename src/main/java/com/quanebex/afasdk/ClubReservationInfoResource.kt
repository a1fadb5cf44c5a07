package com.quanebex.afasdk

/**
 * Info pertaining to a locations reservation info.
 */
data class ClubReservationInfoResource(
    val url: String?,
    val isAvailableAtPrimaryClub: Boolean,
    val reservationsEnabled: Boolean,
)

/*
 * Immutable value holding a nullable URL and two reservation-related flags, with generated
 * equality and copy.
 */
package com.quanebex.app.domain

data class ClubReservationInfo(val url: String?, val isAvailableAtPrimaryClub: Boolean, val areReservationsEnabled: Boolean)

/*
 * Pairs a nullable club with a nullable distance in miles from a post code.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.Club

data class ClubPostCode(
    val club: Club?,
    val distanceFromPostCodeInMiles: Float?
)

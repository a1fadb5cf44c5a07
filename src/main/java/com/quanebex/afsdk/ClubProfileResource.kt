/*
 * Groups a club's profile details: descriptive text, a staffed-hours message with its on flag,
 * starting membership cost, day-pass length and related lists.
 */
package com.quanebex.afsdk

/**
 * Only the strings and lists are nullable; cost, pass length and the flag are not.
 */
data class ClubProfileResource(
        val afNumber: String?,
        val about: String?,
        val staffedHoursMessage: String?,
        val staffedHoursMessageOn: Boolean,
        val startingMembershipCostDollars: Double,
        val nDayPassLength: Int,
        val amenities: List<ClubAmenityResource>?,
        val photos: List<ClubPhotoResource>?,
        val promotions: List<ClubPromotionResource>?,
        val links: List<ClubProfileLinkResource>?
)

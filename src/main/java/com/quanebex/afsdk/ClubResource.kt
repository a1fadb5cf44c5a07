/*
 * Holds one club's record: id, afNumber, clubGuid, name, stateProvince and billingNumber are
 * non-null strings, while every other field, including the nested resources and staff list, may be
 * null.
 */
package com.quanebex.afsdk

data class ClubResource(
    val id: String,
    val afNumber: String,
    val clubGuid: String,
    val name: String,
    val stateProvince: String,
    val differentiator: String?,
    val billingNumber: String,
    val shouldBeExcludedFromMaps: Boolean?,
    val clubFacebookLink: String?,

    val coordinates: CoordinateResource?,
    val status: StatusResource?,
    val phoneNumber: String?,
    val email: String?,
    val websiteUrl: String?,
    val address: AddressResource?,
    val settings: SettingsResource?,
    val staff: List<StaffResource>?,
    val timeZone: String?
)

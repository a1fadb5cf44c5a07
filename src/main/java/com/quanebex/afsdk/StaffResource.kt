/*
 * Holds one staff member's profile; name, photoUrl, email, type and homeClub are nullable, while
 * the other fields are non-null.
 */
package com.quanebex.afsdk

data class StaffResource(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val name: String?,
    val photoUrl: String?,
    val username: String,
    val email: String?,
    val type: String?,
    val isDeleted: Boolean,
    val homeClub: ClubResource?,
    val rating: Double,
    val bio: String
)

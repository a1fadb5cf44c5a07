/*
 * Holds one prospect's record as an immutable value, with nested club, address, agreement and
 * phone resources.
 */
package com.quanebex.afsdk

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Only membershipId is non-null; every other field may be null, and dateOfBirth uses LocalDate so
 * it carries no time of day.
 */
data class ProspectResource(
        val membershipId: Int,
        val keyfob: String?,
        val guid: String?,
        val type: Int?,
        val isPrimary: Boolean?,
        val clubId: String?,
        val club: ClubResource?,
        val firstName: String?,
        val lastName: String?,
        val isActive: Boolean?,
        val emergencyContact: String?,
        val employer: String?,
        val occupation: String?,
        val email: String?,
        val address: AddressResource?,
        val agreement: AgreementResource?,
        val lastVisitDate: LocalDateTime?,
        val dateOfBirth: LocalDate?,
        val phoneNumbers: List<PhoneResource>?
)

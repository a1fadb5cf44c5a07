/*
 * Immutable snapshot of basic profile data, where gender and date of birth may be absent.
 */
package com.quanebex.app.ui.personalinfo

import com.quanebex.app.api.models.User
import org.joda.time.LocalDate

data class BasicInfoVM(
    val firstName: String,
    val lastName: String,
    val heightInMeters: Double,
    val weightInKilograms: Double,
    val gender: User.Gender?,
    val dateOfBirth: LocalDate?
)

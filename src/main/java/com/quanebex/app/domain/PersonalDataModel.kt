/*
 * Holds names, optional birth date, preferred units, and weight in kilograms and height in meters.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.Units
import org.joda.time.LocalDate

data class PersonalDataModel(
        val firstName: String,
        val lastName: String,
        val birthDate: LocalDate?,
        val preferredUnits: Units,
        val weightInKg: Double,
        val heightInMeters: Double
)

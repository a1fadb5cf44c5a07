/*
 * Holds a member's name, optional birth date, preferred units and body measurements in kilograms
 * and meters, with weight and height defaulting to 0.0.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.Units
import org.joda.time.LocalDate

data class MemberDataVM(
    val firstName: String,
    val lastName: String,
    val birthDate: LocalDate?,
    val preferredUnits: Units,
    val weightInKg: Double = 0.0,
    val heightInMeters: Double = 0.0
) {
    val isImperial: Boolean
        get() = preferredUnits.weightUnits != UnitType.POUNDS
}

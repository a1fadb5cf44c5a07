/*
 * Holds user settings: birth date, preferred units, preferences, and weight and height in metric
 * units. equals and hashCode treat weight and height by their value times 100 cut to an integer,
 * so tiny measurement differences do not make two instances unequal.
 */
package com.quanebex.app.ui.deltasettings

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.Units
import com.quanebex.app.domain.UserPreferences
import org.joda.time.LocalDate

data class SettingsVM(
    val birthDate: LocalDate?,
    val preferredUnits: Units,
    val userPrefs: UserPreferences? = null,
    val weightInKg: Double = 0.0,
    val heightInMeters: Double = 0.0
) {
    /**
     * Any weight unit other than POUNDS counts as metric.
     */
    val isMetric: Boolean
        get() = preferredUnits.weightUnits != UnitType.POUNDS

    // Weight and height are compared to two decimal places
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is SettingsVM) return false

        // Truncation, not rounding: 1.759 and 1.751 both become 175 and match, while 1.749 becomes
        // 174 and does not.
        return birthDate == other.birthDate
                && preferredUnits == other.preferredUnits
                && userPrefs == other.userPrefs
                && (this.heightInMeters * 100).toInt() == (other.heightInMeters * 100).toInt()
                && (this.weightInKg * 100).toInt() == (other.weightInKg * 100).toInt()
    }

    /**
     * Hashes the same truncated numbers that equals compares, so equal instances always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = birthDate?.hashCode() ?: 0
        result = 31 * result + preferredUnits.hashCode()
        result = 31 * result + (userPrefs?.hashCode() ?: 0)
        result = 31 * result + (weightInKg * 100).toInt()
        result = 31 * result + (heightInMeters * 100).toInt()
        return result
    }
}

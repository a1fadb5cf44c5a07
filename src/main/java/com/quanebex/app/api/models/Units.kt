/*
 * Holds the unit type chosen for each of four measurement kinds and compares sets by value. It
 * also supplies a default set, picking the US or METRIC units based on
 * UnitConverter.usesImperialUnits.
 */
package com.quanebex.app.api.models

import com.quanebex.app.utils.UnitConverter

class Units(
    val bodyUnits: UnitType,
    val distanceUnits: UnitType,
    val energyUnits: UnitType,
    val weightUnits: UnitType,
) {
    override fun equals(other: Any?): Boolean =
        other is Units &&
                this.bodyUnits == other.bodyUnits &&
                this.distanceUnits == other.distanceUnits &&
                this.energyUnits == other.energyUnits &&
                this.weightUnits == other.weightUnits

    /**
     * Combines the four field hashes with the multiplier 31, in the same field order equals
     * checks, so equal sets hash alike.
     */
    override fun hashCode(): Int {
        var result = bodyUnits.hashCode()
        result = 31 * result + distanceUnits.hashCode()
        result = 31 * result + energyUnits.hashCode()
        result = 31 * result + weightUnits.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun getDefault(): Units =
            if (UnitConverter.usesImperialUnits()) MeasureUnitsType.US.getUnitsFor() else MeasureUnitsType.METRIC.getUnitsFor()
    }
}

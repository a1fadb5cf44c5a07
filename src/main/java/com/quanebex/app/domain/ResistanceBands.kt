/*
 * Models resistance bands as an equipment set pairing each band value with an integer that
 * defaults to 0.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.UnitType

data class ResistanceBands(
    val weightUnits: UnitType = UnitType.POUNDS,
    val equipmentSet: EquipmentSet = EquipmentSet(weightUnits, bandValues)
) {
    enum class Bands(val value: Float) {
        EXTRA_LIGHT(1f),
        LIGHT(2f),
        MEDIUM(3f),
        HEAVY(4f),
        EXTRA_HEAVY(5f),
        XX_HEAVY(6f)
    }

    /**
     * True once any pair has a nonzero second value; the default all-zero set gives false.
     */
    fun isAvailable() = !equipmentSet.set.none { it.second != 0 }

    companion object {
        val bandValues: Set<Pair<Float, Int>> = Bands.values()
            .map { Pair(it.value, 0) }
            .toSet()
    }
}

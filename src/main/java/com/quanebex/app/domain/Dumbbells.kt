/*
 * Models a user's dumbbells as pairs of weight and count in pounds or kilograms. By default, every
 * weight in the chosen unit's table starts with a count of zero, so isAvailable stays false until
 * some count is set.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.UnitType

data class Dumbbells(
    val weightUnits: UnitType = UnitType.POUNDS,
    val equipmentSet: EquipmentSet = EquipmentSet(weightUnits, initDumbbells(weightUnits))
) {
    fun isAvailable() = equipmentSet.set.any { it.second != 0 }

    companion object {
        val DUMBLELL_POUNDS = arrayOf(
            5f,
            10f,
            15f,
            20f,
            25f,
            30f,
            35f,
            40f,
            45f
        )

        val DUMBLELL_KILOGRAMS = arrayOf(
            5f,
            7f,
            9f,
            10f,
            12.5f,
            15f
        )

        fun initDumbbells(weightUnits: UnitType): Set<Pair<Float, Int>> {
            return when (weightUnits) {
                // Any unit other than POUNDS uses the kilogram table.
                UnitType.POUNDS -> DUMBLELL_POUNDS
                else -> DUMBLELL_KILOGRAMS
            }.map { it to 0 }.toSet()
        }
    }
}

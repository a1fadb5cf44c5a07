/*
 * Models a set of medicine balls as fixed pound or kilogram weights, each paired with a count. By
 * default every count is 0.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.UnitType

data class MedicineBall(
    val weightUnits: UnitType = UnitType.POUNDS,
    val equipmentSet: EquipmentSet = EquipmentSet(weightUnits, init(weightUnits))
) {
    /**
     * The set is available when at least one weight has a nonzero count.
     */
    fun isAvailable() = equipmentSet.set.any { it.second != 0 }

    companion object {
        val MEDICINEBALL_KILOGRAMS = arrayOf(4f, 6f)
        val MEDICINEBALL_POUNDS = arrayOf(6f, 8f, 10f, 15f, 20f)
        fun init(weightUnits: UnitType): Set<Pair<Float, Int>> {
            val arr = when (weightUnits) {
                UnitType.POUNDS -> MEDICINEBALL_POUNDS
                else -> MEDICINEBALL_KILOGRAMS
            }
            return arr.map { it to 0 }.toSet()
        }
    }
}

/*
 * Models a user's kettlebells as a set of (weight, count) pairs in one unit. By default it is
 * seeded with every standard weight at a count of zero.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.UnitType

data class Kettlebell(
    val weightUnits: UnitType = UnitType.POUNDS,
    val equipmentSet: EquipmentSet = EquipmentSet(weightUnits, init(weightUnits))) {

    fun isAvailable(): Boolean {
        // True once any weight has a nonzero count, so a freshly defaulted kettlebell is
        // unavailable.
        return equipmentSet.set.any { (_, count) -> count != 0 }
    }

    companion object {
        val KETTLEBELL_POUNDS = arrayOf(
            18f,
            25f,
            35f,
            40f,
            50f,
            60f)
        val KETTLEBELL_KILOGRAMS = arrayOf(
            8f,
            12f,
            16f,
            20f,
            24f,
            28f,
            32f,
            36f,
            40f)

        // Every available weight starts with a count of zero
        fun init(weightUnits: UnitType): Set<Pair<Float, Int>> {
            // Any unit other than POUNDS uses the kilogram list; kilograms give nine pairs, from
            // (8.0, 0) to (40.0, 0).
            return (when (weightUnits) {
                UnitType.POUNDS -> KETTLEBELL_POUNDS
                else -> KETTLEBELL_KILOGRAMS
            }).map { s -> Pair(s, 0) }.toSet()
        }

    }

}

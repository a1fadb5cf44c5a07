/*
 * Maps each equipment kind to the string code used to identify it.
 */
package com.quanebex.app.domain

enum class EquipmentType(val value: String) {
    BENCH_OR_BOX("box"),
    DUMBBELLS("dumbbells"),
    FOAM_ROLLER("foam_roller"),
    KETTLEBELL("kettlebells"),
    MEDICINE_BALL("med_ball"),
    RESISTANCE_BANDS("linear_bands"),
    STABILITY_BALL("yoga_ball"),
    SUSPENSION("trx"),
    BODYWEIGHT("bodyweight");

    companion object {
        /**
         * Lives outside the enum entries, so entries and lookups over value never return it.
         */
        const val ANYTIME_CLUB_EQUIPMENT = "gym_imperial"
    }
}

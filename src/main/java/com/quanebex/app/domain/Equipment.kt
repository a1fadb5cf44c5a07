/*
 * Records which equipment a user has: plain items are booleans, while dumbbells, kettlebell,
 * medicine ball and resistance bands are objects built from weightUnits by default, so they share
 * one unit unless passed in explicitly.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.UnitType

data class Equipment(
    val weightUnits: UnitType = UnitType.POUNDS,
    val benchOrBox: Boolean = false,
    val dumbbells: Dumbbells = Dumbbells(weightUnits),
    val foamRoller: Boolean = false,
    val kettlebell: Kettlebell = Kettlebell(weightUnits),
    val medicineBall: MedicineBall = MedicineBall(weightUnits),
    val resistanceBands: ResistanceBands = ResistanceBands(weightUnits),
    val stabilityBall: Boolean = false,
    val suspension: Boolean = false,
    val yourBodyweight: Boolean = false,
)

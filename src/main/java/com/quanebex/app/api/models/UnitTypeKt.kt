/*
 * Picks the four units of a measurement system, passing length, distance, energy and weight in
 * that order for both.
 */
@file:JvmName("UnitTypeKt")

package com.quanebex.app.api.models

fun MeasureUnitsType.getUnitsFor() = when(this) {
    MeasureUnitsType.US -> Units(UnitType.INCHES, UnitType.MILES, UnitType.CALORIES, UnitType.POUNDS)
    MeasureUnitsType.METRIC -> Units(UnitType.CENTIMETERS, UnitType.KILOMETERS, UnitType.KILOJOULES, UnitType.KILOGRAMS)
}

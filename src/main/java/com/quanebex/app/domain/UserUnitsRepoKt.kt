/*
 * Converts between the AF SDK unit resources and the app's Units model. Each of the four unit
 * fields is mapped from its resource type, and requests are built from each field's typeId.
 */
@file:JvmName("UserUnitsRepoKt")

package com.quanebex.app.domain

import com.quanebex.afsdk.UnitsResource
import com.quanebex.afsdk.UserUnitsRequest
import com.quanebex.afsdk.UserUnitsResource
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.Units
import com.quanebex.app.utils.Exceptions

fun UserUnitsResource.toModel() = Units(
    bodyUnits = bodyUnits.toModel(),
    distanceUnits = distanceUnits.toModel(),
    energyUnits = energyUnits.toModel(),
    weightUnits =  weightUnits.toModel())


/**
 * Only type ids are sent.
 */
internal fun Units.toRequest() = UserUnitsRequest(
    distanceUnitsId = distanceUnits.typeId,
    energyUnitsId = energyUnits.typeId,
    weightUnitsId = weightUnits.typeId,
    bodyUnitsId = bodyUnits.typeId
)

/**
 * Maps each SDK unit type to the matching UnitType, except that KILOCALORIES becomes CALORIES. Any
 * other type throws CrashException, which aborts the whole Units conversion.
 */
private fun UnitsResource.toModel() = when(this.type) {
    UnitsResource.Type.MILES -> UnitType.MILES
    UnitsResource.Type.KILOMETERS -> UnitType.KILOMETERS
    UnitsResource.Type.KILOJOULES -> UnitType.KILOJOULES
    UnitsResource.Type.KILOCALORIES -> UnitType.CALORIES
    UnitsResource.Type.POUNDS -> UnitType.POUNDS
    UnitsResource.Type.KILOGRAMS -> UnitType.KILOGRAMS
    UnitsResource.Type.STONES -> UnitType.STONES
    UnitsResource.Type.INCHES -> UnitType.INCHES
    UnitsResource.Type.CENTIMETERS -> UnitType.CENTIMETERS
    else -> throw Exceptions.CrashException("Unsupported units type.")
}

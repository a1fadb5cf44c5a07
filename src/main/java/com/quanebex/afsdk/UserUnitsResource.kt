/*
 * Gson model holding four UnitsResource values; JSON key userUnitsID fills userUnitsId.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class UserUnitsResource(
    @SerializedName("userUnitsID") val userUnitsId: Int,
    val distanceUnits: UnitsResource,
    val energyUnits: UnitsResource,
    val weightUnits: UnitsResource,
    val bodyUnits: UnitsResource
)

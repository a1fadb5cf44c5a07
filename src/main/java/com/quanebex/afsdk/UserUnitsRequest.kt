/*
 * Carries a user's four unit ids as a request object.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes each field under its SerializedName key, which ends in "ID" rather than
 * the property's "Id".
 */
data class UserUnitsRequest(@SerializedName("distanceUnitsID") val distanceUnitsId: Int,
                            @SerializedName("energyUnitsID") val energyUnitsId: Int,
                            @SerializedName("weightUnitsID") val weightUnitsId: Int,
                            @SerializedName("bodyUnitsID") val bodyUnitsId: Int)

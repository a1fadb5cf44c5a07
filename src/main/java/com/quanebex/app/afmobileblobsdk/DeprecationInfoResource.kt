/*
 * Gson target for deprecation.json, holding a global flag and a countries list of
 * CountryDeprecationResource.
 */
package com.quanebex.app.afmobileblobsdk

import com.google.gson.annotations.SerializedName

data class DeprecationInfoResource(
    @SerializedName("global") val global: Boolean,
    @SerializedName("countries") val countries: List<CountryDeprecationResource>
)

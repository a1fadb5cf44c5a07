/*
 * Gson form of one countries entry in deprecation.json; unlike CountryDeprecationInfo, it also
 * carries regionAlpha3.
 */
package com.quanebex.app.afmobileblobsdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class CountryDeprecationResource(
    @SerializedName("region") val region: String,
    @SerializedName("regionAlpha3") val regionAlpha3: String,
    @SerializedName("startDate") val startDate: DateTime,
    @SerializedName("endDate") val endDate: DateTime
)

package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * Units of a target config's data. Any other wire string deserializes to null through Gson.
 */
enum class UnitsResource {
    @SerializedName("Seconds") SECONDS,
    @SerializedName("Minutes") MINUTES,
    @SerializedName("Hours") HOURS,
    @SerializedName("Feet") FEET,
    @SerializedName("Miles") MILES,
    @SerializedName("Meters") METERS,
    @SerializedName("Kilometers") KILOMETERS
}

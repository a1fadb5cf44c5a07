/*
 * Describes a measurement unit: its enum type, its category, a display label and a BigDecimal
 * conversion factor.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson fills the Kotlin property type from the JSON field unitsID.
 */
data class UnitsResource(
        @SerializedName("unitsID")
        val type: Type?,
        val unitsType: UnitsTypeResource,
        val label: String,
        val conversion: BigDecimal)
{
    /**
     * Each constant matches one numeric id, so "6" becomes KILOGRAMS; an id outside 1 to 9 leaves
     * type null.
     */
    enum class Type{
        @SerializedName("1")
        MILES,
        @SerializedName("2")
        KILOMETERS,
        @SerializedName("3")
        KILOJOULES,
        @SerializedName("4")
        KILOCALORIES,
        @SerializedName("5")
        POUNDS,
        @SerializedName("6")
        KILOGRAMS,
        @SerializedName("7")
        STONES,
        @SerializedName("8")
        INCHES,
        @SerializedName("9")
        CENTIMETERS
    }
}

/*
 * Names a unit category, decoding the JSON field unitsTypeID into the UnitsType enum through Gson.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class UnitsTypeResource(
    @SerializedName("unitsTypeID")
    val unitsType: UnitsType?,
    val name: String)
{
    /**
     * Ids 1 to 4 map in order, so "3" becomes WEIGHT; other ids leave unitsType null.
     */
    enum class UnitsType{
        @SerializedName("1")
        DISTANCE,
        @SerializedName("2")
        ENERGY,
        @SerializedName("3")
        WEIGHT,
        @SerializedName("4")
        BODY,
    }
}

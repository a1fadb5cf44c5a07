/*
 * Wraps a status id that Gson maps from numeric strings onto an enum.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class StatusResource(val id: Type?){
    /**
     * Gson reads the JSON value "3" as ACTIVE; an unmatched value yields a null id.
     */
    enum class Type{
        @SerializedName("1")
        COMING_SOON,
        @SerializedName("2")
        PRESALE,
        @SerializedName("3")
        ACTIVE,
        @SerializedName("4")
        CLOSED
    }
}

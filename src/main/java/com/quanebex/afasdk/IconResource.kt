/*
 * Icon code and color, which Gson maps to the capitalized Code and Color keys.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class IconResource(
    @SerializedName("Code") val code: String,
    @SerializedName("Color") val color: String
)

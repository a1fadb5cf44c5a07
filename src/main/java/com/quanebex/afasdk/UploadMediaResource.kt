/*
 * Media upload reply; Gson reads the width and height under either key name, for example "width"
 * or "imageWidth".
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class UploadMediaResource(
        val url: String,
        @SerializedName(value = "imageWidth", alternate = ["width"]) val imageWidth: Int?,
        @SerializedName(value = "imageHeight", alternate = ["height"]) val imageHeight: Int?
)

/*
 * Gson takes the photo link from either the "url" or the "Url" key, and width and height may be
 * null.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class ChatMessagePhotoResource(
    @SerializedName(value = "url", alternate = ["Url"]) val url: String,
    val imageWidth: Int?,
    val imageHeight: Int?
)

/*
 * Holds the injected message text and an icon, read from the capitalised JSON keys "Message" and
 * "Icon".
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class ChatMessageCustomInjectionResource(
        @SerializedName("Message") val message: String,
        @SerializedName("Icon") val icon: IconResource
)

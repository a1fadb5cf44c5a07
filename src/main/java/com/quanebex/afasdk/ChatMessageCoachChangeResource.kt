/*
 * Gson maps the lowercase JSON keys "oldcoach" and "newcoach" to the old and new coach names.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class ChatMessageCoachChangeResource(
        @SerializedName("oldcoach") val oldCoachName: String,
        @SerializedName("newcoach") val newCoachName: String
)

/*
 * Request body naming a room and a chat role. Gson writes each role as "Participant" or "Host".
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class GroupTokenRequestResource (
    val roomName: String,
    val role: ChatRole
) {
    @Suppress("unused")
    enum class ChatRole {
        @SerializedName("Participant") PARTICIPANT,
        @SerializedName("Host") HOST
    }
}

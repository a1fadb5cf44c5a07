/*
 * Gson maps capitalised JSON keys onto a video chat invite's sender user id, chat session id and
 * icon.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class ChatMessageVideoChatInviteResource(
    @SerializedName("SenderUserId") val senderUserId: Int,
    @SerializedName("ChatSessionId")val chatSessionId: String,
    @SerializedName("Icon")val icon: IconResource
)

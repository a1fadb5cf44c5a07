/*
 * Per-user counters for one chat member: unread messages, messages sent and the time of the last
 * one sent.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ChatUserResource(
        @SerializedName(value = "userid", alternate = ["userId"]) val userId: Int,
        val unreadMessages: Int,
        val totalMessagesSent: Int,
        val lastMessageSentAt: DateTime?
)

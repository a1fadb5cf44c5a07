/*
 * Holds one chat session's summary: nullable created and updated times, the latest message, the
 * message total, the coach's user id and each member's counters.
 */
package com.quanebex.afasdk

import com.quanebex.afsdk.ChatMessageResource
import org.joda.time.DateTime

data class ChatResource(
        val sessionId: String,
        val created: DateTime?,
        val updated: DateTime?,
        val lastMessageJson: ChatMessageResource?,
        val totalMessages: Int,
        val coachUserId: Int,
        val members: List<ChatUserResource>
)

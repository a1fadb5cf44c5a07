/*
 * Summarizes one chat: its newest message, if any, and unread count.
 */
package com.quanebex.afsdk

data class ChatResource( val id: String, val latestMessageId: String?, val latestMessage: ChatMessageResource?, val unread: Int )

/*
 * Wraps the list of chats returned in one response body.
 */
package com.quanebex.afasdk

data class ChatsResponse(
        val chats: List<ChatResource>
)

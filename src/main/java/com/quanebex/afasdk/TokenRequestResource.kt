/*
 * Request body that names the chat session a video token is requested for.
 */
package com.quanebex.afasdk

data class TokenRequestResource(
        val chatSessionId: String
)

/*
 * Pairs a user with a chat message and a failed flag that defaults to false.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.User

data class BulkMessageStatus(
    val user: User,
    val message: ChatMessage,
    val failed: Boolean = false
)

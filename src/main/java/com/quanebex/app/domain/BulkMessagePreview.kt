/*
 * Pairs a bulk chat message id with a list of per-message statuses.
 */
package com.quanebex.app.domain

data class BulkMessagePreview(
    val bulkChatMessageId: String,
    val messages: List<BulkMessageStatus>,
)

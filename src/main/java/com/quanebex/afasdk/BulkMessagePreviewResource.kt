/*
 * Pairs a bulk chat message id with the previewed per-recipient statuses.
 */
package com.quanebex.afasdk

data class BulkMessagePreviewResource(
        val bulkChatMessageId: String,
        val messages: List<BulkMessageStatusResource>
)

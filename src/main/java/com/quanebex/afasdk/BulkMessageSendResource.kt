/*
 * Request body for sendBulkMessage: the bulk message id and the recipient ids.
 */
package com.quanebex.afasdk

data class BulkMessageSendResource(
        val bulkChatMessageId: String,
        val recipients: List<Int>
)

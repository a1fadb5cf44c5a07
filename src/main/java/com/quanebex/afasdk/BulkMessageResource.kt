/*
 * Request body for previewBulkMessage: the sender id, the recipient user ids and the message body.
 */
package com.quanebex.afasdk

data class BulkMessageResource(
        val fromUserId: Int,
        val clientUserIds: List<Int>,
        val message: BodyResource
)

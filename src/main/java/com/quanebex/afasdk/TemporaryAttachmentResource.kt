/*
 * Pairs a temporary attachment's identifier with its file name.
 */
package com.quanebex.afasdk

data class TemporaryAttachmentResource(
        val temporaryAttachmentId: String,
        val fileName: String
)

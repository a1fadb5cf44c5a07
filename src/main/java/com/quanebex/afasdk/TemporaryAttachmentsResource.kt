/*
 * Holds a list of temporary attachment entries as one payload.
 */
package com.quanebex.afasdk

data class TemporaryAttachmentsResource(
        val temporaryAttachments: List<TemporaryAttachmentResource>
)

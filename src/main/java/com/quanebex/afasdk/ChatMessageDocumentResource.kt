/*
 * Describes a shared document: its link, file name and an optional byte size.
 */
package com.quanebex.afasdk

data class ChatMessageDocumentResource(val url: String, val fileName: String, val sizeInBytes: Long?) {

}

/*
 * Snapshot the preview presenter gives its view: the recipients, the selection keyed by user id,
 * the messages (null until fetched), and an index.
 */
package com.quanebex.app.ui.bulkmessage

import android.util.SparseArray

import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.domain.BulkMessageStatus

data class BulkMessagePreviewVM(
    val clients: List<SimpleClient>,
    val selectedClients: SparseArray<SimpleClient>,
    val messagePreviewList: List<BulkMessageStatus>?,
    val previewUserIndex: Int
)

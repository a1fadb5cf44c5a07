/*
 * Data holder that pairs a bulk message with its recipient list and the selected clients, keyed in
 * a SparseArray.
 */
package com.quanebex.app.ui.bulkmessage

import android.util.SparseArray

import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.SimpleClient

data class BulkMessageVM (
        val clients: List<SimpleClient>,
        val selectedClients: SparseArray<SimpleClient>,
        val bulkMessage: BulkMessage)

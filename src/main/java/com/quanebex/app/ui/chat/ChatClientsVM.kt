/*
 * Immutable state rendered by ChatClientsPresenter; clients stays null only until the first
 * setClients or clearClients call.
 */
package com.quanebex.app.ui.chat

import com.quanebex.app.api.models.Client
import com.quanebex.app.ui.framework.ErrorType

data class ChatClientsVM(
    val clients: List<Client>? = null,
    val hasFilter: Boolean = false,
    val error: ErrorType? = null,
    val isLoading: Boolean = false,
    val isBlockingLoading: Boolean = false
)

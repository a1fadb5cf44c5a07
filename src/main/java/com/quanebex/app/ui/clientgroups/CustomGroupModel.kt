/*
 * Immutable state of a custom group screen. filteredGroupSize defaults to groupClients.size at
 * construction, and copy keeps the old value unless a new one is passed.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.api.models.Client
import com.quanebex.app.domain.ClientGroup

data class CustomGroupModel(
        val group: ClientGroup,
        val groupClients: List<Client>,
        val displayedClients: List<Client>,
        val selectedClients: List<Client>,
        val clientsFilter: ClientsFilter? = null,
        val searchText: String = "",
        val filteredGroupSize: Int = groupClients.size,
        val showSendButton: Boolean = false,
        val isSearchMenuExpanded: Boolean = false,
        val isSelectAllChecked: Boolean = true
)

/*
 * Dialog state: the chosen filter and a preview count per type, zero by default.
 */
package com.quanebex.app.ui.clientgroups

data class ClientsFilterDialogData (
    val filter: ClientsFilter = ClientsFilter(),
    val previewFilteredGroupsSizes: List<Pair<ClientsFilter.Type, Int>> = ClientsFilter.Type.values().map { Pair(it, 0) },
)

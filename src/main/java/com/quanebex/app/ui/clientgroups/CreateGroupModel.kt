/*
 * Holds the clients picked for a new group, empty by default.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.api.models.SimpleClient

data class CreateGroupModel constructor(
        val selectedClients: List<SimpleClient> = emptyList()
)

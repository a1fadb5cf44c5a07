/*
 * Keeps Equipment values keyed by String in a change-tracking in-memory store.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingMemoryDataStore

class EquipmentStore : ChangeTrackingMemoryDataStore<String, Equipment>(-1)

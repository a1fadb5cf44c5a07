/*
 * Change-tracking in-memory store of API Units models keyed by String.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingMemoryDataStore

class UnitsCacheDataStore :
    ChangeTrackingMemoryDataStore<String, com.quanebex.app.api.models.Units>(-1)

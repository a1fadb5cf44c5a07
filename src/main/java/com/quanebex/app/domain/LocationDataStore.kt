package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

/**
 * In-memory store for locations.
 */
class LocationDataStore :
    MemoryDataStore<String, Location>(expiredInMinutes = -1)

package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

/**
 * In-memory store for locations.
 */
internal class LocationDataStore :
    MemoryDataStore<String, Location>(maxAge = -1)

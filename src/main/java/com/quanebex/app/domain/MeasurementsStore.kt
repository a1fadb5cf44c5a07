/*
 * In-memory cache that maps user ids to their optional latest measurements.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class MeasurementsStore: MemoryDataStore<Int, Optional<Measurements>>()

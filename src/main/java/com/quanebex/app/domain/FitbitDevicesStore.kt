/*
 * In-memory cache of each user's Fitbit device list, keyed by user ID.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class FitbitDevicesStore : MemoryDataStore<Int, List<FitbitData.Device>>()

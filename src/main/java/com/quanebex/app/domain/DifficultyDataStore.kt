/*
 * In-memory store that maps String keys to Difficulty values, built on MemoryDataStore.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class DifficultyDataStore : MemoryDataStore<String, Difficulty>(expiredInMinutes = -1)

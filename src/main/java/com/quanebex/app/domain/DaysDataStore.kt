/*
 * In-memory store keyed by string, holding each key's sorted WorkoutDays set.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

import java.util.SortedSet

class DaysDataStore : MemoryDataStore<String, SortedSet<WorkoutDays>>(expiredInMinutes = -1)

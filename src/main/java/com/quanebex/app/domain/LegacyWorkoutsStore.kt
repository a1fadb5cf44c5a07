/*
 * Keeps legacy workout state in memory, keyed by an integer id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class LegacyWorkoutsStore :
    MemoryDataStore<Int, LegacyWorkoutState>()

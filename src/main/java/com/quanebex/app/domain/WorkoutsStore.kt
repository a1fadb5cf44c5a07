/*
 * Specializes MemoryDataStore to String keys and Workout values, adding no members.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class WorkoutsStore : MemoryDataStore<String, Workout>()

/*
 * Specializes MemoryDataStore to String keys and Boolean values, adding no members.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class WorkoutVideoExistenceStore : MemoryDataStore<String, Boolean>() {
}

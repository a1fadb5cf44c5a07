/*
 * In-memory store of UserPreferences values, each under an Int key.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class IntakePreferencesStore : MemoryDataStore<Int, UserPreferences>()

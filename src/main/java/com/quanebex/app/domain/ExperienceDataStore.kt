/*
 * Keeps experience levels keyed by string in a change-tracking in-memory store.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingMemoryDataStore

class ExperienceDataStore : ChangeTrackingMemoryDataStore<String, ExperienceLevel>(-1)

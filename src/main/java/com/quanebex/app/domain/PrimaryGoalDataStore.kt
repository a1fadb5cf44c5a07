/*
 * Change-tracking in-memory store of Goal values keyed by String, constructed with -1.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingMemoryDataStore

class PrimaryGoalDataStore : ChangeTrackingMemoryDataStore<String, Goal>(-1)

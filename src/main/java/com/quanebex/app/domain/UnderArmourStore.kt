/*
 * Change-tracking in-memory store of UAIntegration values keyed by Int.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingMemoryDataStore

class UnderArmourStore : ChangeTrackingMemoryDataStore<Int, UAIntegration>()

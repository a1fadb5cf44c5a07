/*
 * In-memory integration cache keyed by user ID, whose publisher FitbitRepo exposes as changes.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingMemoryDataStore

class FitbitStore : ChangeTrackingMemoryDataStore<Int, FitbitData.Integration>()

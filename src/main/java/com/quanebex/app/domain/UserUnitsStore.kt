/*
 * In-memory cache of each user's Units, keyed by the Int user id.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.Units
import com.quanebex.app.domain.store.MemoryDataStore

class UserUnitsStore : MemoryDataStore<Int, Units>()

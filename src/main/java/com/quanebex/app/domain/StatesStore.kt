/*
 * Memory store of State lists keyed by a nullable string.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class StatesStore : MemoryDataStore<String?, List<State>>()

/*
 * An in-memory store keyed by String, holding an Optional<Banner> per key.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class BannerStore : MemoryDataStore<String, Optional<Banner>>()

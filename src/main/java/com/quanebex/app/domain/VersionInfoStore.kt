/*
 * Keeps VersionInfo in memory through MemoryDataStore, keyed by a pair of strings.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore
import kotlin.Pair

class VersionInfoStore : MemoryDataStore<Pair<String, String>, VersionInfo>()

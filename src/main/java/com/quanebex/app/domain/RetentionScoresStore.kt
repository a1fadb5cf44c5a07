/*
 * In-memory cache of retention score lists keyed by integer user id.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.domain.store.MemoryDataStore

class RetentionScoresStore : MemoryDataStore<Int, List<RetentionScore>>()

/*
 * A MemoryDataStore of adherence stat lists, keyed by an Int paired with a time frame.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AdherenceStatsTimeFrame
import com.quanebex.app.domain.store.MemoryDataStore

class AdherenceStatsStore : MemoryDataStore<Pair<Int, AdherenceStatsTimeFrame>, List<AdherenceStats>>()

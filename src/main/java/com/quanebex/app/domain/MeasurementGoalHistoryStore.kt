/*
 * Keeps each goal's measurement history records in memory, keyed by integer.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.domain.store.MemoryDataStore

class MeasurementGoalHistoryStore :
    MemoryDataStore<Int, List<MeasurementGoalHistoryRecord>>()

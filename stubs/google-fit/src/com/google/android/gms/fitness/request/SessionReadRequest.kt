// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

/** Sessions overlapping a time interval, with their points of the listed data types. */
class SessionReadRequest internal constructor(
    internal val startMillis: Long,
    internal val endMillis: Long,
    val dataTypes: List<DataType>,
    internal val fromAllApps: Boolean,
    internal val activitySessions: Boolean
) {
    class Builder {
        private var startMillis = 0L
        private var endMillis = 0L
        private val dataTypes = mutableListOf<DataType>()
        private var fromAllApps = false
        private var activitySessions = false

        fun setTimeInterval(startTime: Long, endTime: Long, timeUnit: TimeUnit): Builder {
            startMillis = timeUnit.toMillis(startTime)
            endMillis = timeUnit.toMillis(endTime)
            return this
        }

        fun read(dataType: DataType): Builder { dataTypes += dataType; return this }

        fun readSessionsFromAllApps(): Builder { fromAllApps = true; return this }

        /** Also returns the activity segments not covered by a session, as sessions. */
        fun includeActivitySessions(): Builder { activitySessions = true; return this }

        /** All data of the stand-in is on the device, so there is no server to ask as well. */
        fun enableServerQueries(): Builder = this

        fun build() = SessionReadRequest(startMillis, endMillis, dataTypes.toList(), fromAllApps, activitySessions)
    }
}

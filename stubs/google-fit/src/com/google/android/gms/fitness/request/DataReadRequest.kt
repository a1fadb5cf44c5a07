// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.FitStore
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import java.util.concurrent.TimeUnit

/** What to aggregate, over which time range (end exclusive), bucketed by time or by activity segment. */
class DataReadRequest internal constructor(
    internal val aggregates: List<Aggregate>,
    internal val startMillis: Long,
    internal val endMillis: Long,
    internal val bucketType: Int,
    internal val bucketMillis: Long
) {
    /** The input types of the aggregates. */
    val dataTypes: List<DataType> get() = aggregates.map { it.input }

    /** Points of [input] (from [source] only, when given) aggregated into [output]. */
    internal class Aggregate(val input: DataType, val output: DataType, val source: DataSource?) {
        fun takes(point: DataPoint) = point.dataType == input && (source == null ||
                source.appPackageName == FitStore.FIT_PACKAGE ||
                (source.appPackageName == point.dataSource.appPackageName && source.streamName == point.dataSource.streamName))
    }

    class Builder {
        private val aggregates = mutableListOf<Aggregate>()
        private var startMillis = 0L
        private var endMillis = 0L
        private var bucketType = 0
        private var bucketMillis = 0L

        fun aggregate(dataSource: DataSource): Builder {
            aggregates += Aggregate(dataSource.dataType, dataSource.dataType.aggregateType, dataSource)
            return this
        }

        fun aggregate(dataType: DataType): Builder {
            aggregates += Aggregate(dataType, dataType.aggregateType, null)
            return this
        }

        fun aggregate(inputDataType: DataType, outputDataType: DataType): Builder {
            aggregates += Aggregate(inputDataType, outputDataType, null)
            return this
        }

        fun bucketByTime(duration: Int, timeUnit: TimeUnit): Builder {
            bucketType = BUCKET_BY_TIME
            bucketMillis = timeUnit.toMillis(duration.toLong())
            return this
        }

        /** One bucket per activity segment lasting at least [minDuration]. */
        fun bucketByActivitySegment(minDuration: Int, timeUnit: TimeUnit): Builder {
            bucketType = BUCKET_BY_ACTIVITY_SEGMENT
            bucketMillis = timeUnit.toMillis(minDuration.toLong())
            return this
        }

        fun setTimeRange(start: Long, end: Long, timeUnit: TimeUnit): Builder {
            startMillis = timeUnit.toMillis(start)
            endMillis = timeUnit.toMillis(end)
            return this
        }

        fun build() = DataReadRequest(aggregates.toList(), startMillis, endMillis, bucketType, bucketMillis)
    }

    internal companion object {
        const val BUCKET_BY_TIME = 1
        const val BUCKET_BY_ACTIVITY_SEGMENT = 4
    }
}

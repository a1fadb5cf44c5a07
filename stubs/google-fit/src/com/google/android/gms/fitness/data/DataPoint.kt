// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

/** Values of one source's data type over a time interval (held in milliseconds). */
class DataPoint internal constructor(
    internal val dataSource: DataSource,
    internal val startMillis: Long,
    internal val endMillis: Long,
    internal val values: Map<Field, Value>
) {
    val dataType: DataType get() = dataSource.dataType

    fun getValue(field: Field): Value = values[field] ?: Value(null)

    fun getStartTime(timeUnit: TimeUnit) = timeUnit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(timeUnit: TimeUnit) = timeUnit.convert(endMillis, TimeUnit.MILLISECONDS)

    class Builder internal constructor(private val dataSource: DataSource) {
        private val values = LinkedHashMap<Field, Value>()
        private var startMillis = 0L
        private var endMillis = 0L

        fun setActivityField(field: Field, activity: String): Builder { values[field] = Value(activity); return this }

        fun setField(field: Field, value: Int): Builder { values[field] = Value(value); return this }

        fun setField(field: Field, value: Float): Builder { values[field] = Value(value); return this }

        fun setTimeInterval(startTime: Long, endTime: Long, timeUnit: TimeUnit): Builder {
            startMillis = timeUnit.toMillis(startTime)
            endMillis = timeUnit.toMillis(endTime)
            return this
        }

        fun build() = DataPoint(dataSource, startMillis, endMillis, values.toMap())
    }

    companion object {
        @JvmStatic
        fun builder(dataSource: DataSource) = Builder(dataSource)
    }
}

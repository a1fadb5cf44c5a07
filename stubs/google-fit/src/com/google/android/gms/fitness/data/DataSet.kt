// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

/** Points of one data type. */
class DataSet internal constructor(val dataType: DataType, val dataPoints: List<DataPoint>) {

    class Builder internal constructor(private val dataSource: DataSource) {
        private val points = mutableListOf<DataPoint>()

        fun addAll(dataPoints: Iterable<DataPoint>): Builder { points.addAll(dataPoints); return this }

        fun build() = DataSet(dataSource.dataType, points.toList())
    }

    companion object {
        @JvmStatic
        fun builder(dataSource: DataSource) = Builder(dataSource)
    }
}

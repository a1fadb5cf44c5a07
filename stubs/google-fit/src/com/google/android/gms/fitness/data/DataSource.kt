// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

/** Where points come from: an app's named stream of one data type. */
class DataSource internal constructor(
    internal val appPackageName: String?,
    internal val dataType: DataType,
    internal val streamName: String,
    internal val type: Int
) {
    class Builder {
        private var appPackageName: String? = null
        private var dataType: DataType? = null
        private var streamName = ""
        private var type = 0

        fun setAppPackageName(packageName: String): Builder { appPackageName = packageName; return this }

        fun setDataType(dataType: DataType): Builder { this.dataType = dataType; return this }

        fun setStreamName(streamName: String): Builder { this.streamName = streamName; return this }

        fun setType(type: Int): Builder { this.type = type; return this }

        fun build() = DataSource(appPackageName, dataType!!, streamName, type)
    }
}

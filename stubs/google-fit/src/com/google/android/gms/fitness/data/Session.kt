// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

/** A named time interval of one activity, e.g. a workout; the package is that of the app that inserted it. */
class Session internal constructor(
    internal val name: String?,
    internal val identifier: String?,
    val activity: String,
    internal val startMillis: Long,
    internal val endMillis: Long,
    val appPackageName: String?
) {
    fun getStartTime(timeUnit: TimeUnit) = timeUnit.convert(startMillis, TimeUnit.MILLISECONDS)

    fun getEndTime(timeUnit: TimeUnit) = timeUnit.convert(endMillis, TimeUnit.MILLISECONDS)

    internal fun withAppPackageName(packageName: String) =
        Session(name, identifier, activity, startMillis, endMillis, packageName)

    class Builder {
        private var name: String? = null
        private var identifier: String? = null
        private var activity = "unknown"
        private var startMillis = 0L
        private var endMillis = 0L

        fun setName(name: String): Builder { this.name = name; return this }

        fun setIdentifier(identifier: String): Builder { this.identifier = identifier; return this }

        fun setActivity(activity: String): Builder { this.activity = activity; return this }

        fun setStartTime(time: Long, timeUnit: TimeUnit): Builder { startMillis = timeUnit.toMillis(time); return this }

        fun setEndTime(time: Long, timeUnit: TimeUnit): Builder { endMillis = timeUnit.toMillis(time); return this }

        fun build() = Session(name, identifier, activity, startMillis, endMillis, null)
    }
}

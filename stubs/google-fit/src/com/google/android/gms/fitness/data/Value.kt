// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

/** One field's value in a data point: a number, an activity name, or null while unset. */
class Value internal constructor(internal val raw: Any?) {
    fun asFloat(): Float = (raw as Number).toFloat()

    fun asInt(): Int = (raw as Number).toInt()

    override fun toString() = raw.toString()
}

// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

/** One named dimension of a data type; [isInt] tells int fields from float (or text) ones. */
class Field internal constructor(val name: String, internal val isInt: Boolean) {

    override fun toString() = name

    companion object {
        /** Holds the activity's name, e.g. "running". */
        @JvmField val FIELD_ACTIVITY = Field("activity", false)
        @JvmField val FIELD_AVERAGE = Field("average", false)
        @JvmField val FIELD_CALORIES = Field("calories", false)
        @JvmField val FIELD_DISTANCE = Field("distance", false)
        @JvmField val FIELD_MAX = Field("max", false)
        @JvmField val FIELD_MIN = Field("min", false)
        @JvmField val FIELD_SLEEP_SEGMENT_TYPE = Field("sleep_segment_type", true)
        @JvmField val FIELD_STEPS = Field("steps", true)

        internal val FIELD_BPM = Field("bpm", false)
        internal val FIELD_EXERCISE = Field("exercise", false)
        internal val FIELD_HEIGHT = Field("height", false)
        internal val FIELD_PERCENTAGE = Field("percentage", false)
        internal val FIELD_WEIGHT = Field("weight", false)
    }
}

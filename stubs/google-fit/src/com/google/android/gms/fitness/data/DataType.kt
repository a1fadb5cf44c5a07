// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness.data

/**
 * A kind of fitness data: its name, its fields, the permission category it belongs to, and the
 * type its points are aggregated into (itself for the delta types, which aggregate by summing).
 */
class DataType internal constructor(
    val name: String,
    internal val category: String,
    aggregate: DataType?,
    vararg fields: Field
) {
    val fields: List<Field> = fields.toList()
    /**
     * A type given no aggregate aggregates into itself in this stub, so TYPE_ACTIVITY_SEGMENT
     * aggregates into segments; Google Fit aggregates it into an activity summary type instead.
     */
    internal val aggregateType: DataType = aggregate ?: this

    override fun toString() = "DataType{$name$fields}"

    companion object {
        @JvmField val AGGREGATE_HEART_RATE_SUMMARY = DataType("com.google.heart_rate.summary", "heart_rate", null, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN)
        @JvmField val AGGREGATE_HEIGHT_SUMMARY = DataType("com.google.height.summary", "body", null, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN)
        private val AGGREGATE_WEIGHT_SUMMARY = DataType("com.google.weight.summary", "body", null, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN)
        private val AGGREGATE_BASAL_METABOLIC_RATE_SUMMARY = DataType("com.google.calories.bmr.summary", "body", null, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN)
        private val AGGREGATE_BODY_FAT_PERCENTAGE_SUMMARY = DataType("com.google.body.fat.percentage.summary", "body", null, Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN)

        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", "activity", null, Field.FIELD_STEPS)
        @JvmField val TYPE_STEP_COUNT_CUMULATIVE = DataType("com.google.step_count.cumulative", "activity", null, Field.FIELD_STEPS)
        @JvmField val TYPE_ACTIVITY_SEGMENT = DataType("com.google.activity.segment", "activity", null, Field.FIELD_ACTIVITY)
        /**
         * This stub gives the exercise type only its exercise field; Google Fit's also has
         * repetition, duration and resistance fields.
         */
        @JvmField val TYPE_WORKOUT_EXERCISE = DataType("com.google.activity.exercise", "activity", null, Field.FIELD_EXERCISE)
        @JvmField val TYPE_CALORIES_EXPENDED = DataType("com.google.calories.expended", "activity", null, Field.FIELD_CALORIES)
        @JvmField val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", "location", null, Field.FIELD_DISTANCE)
        @JvmField val TYPE_SLEEP_SEGMENT = DataType("com.google.sleep.segment", "sleep", null, Field.FIELD_SLEEP_SEGMENT_TYPE)
        @JvmField val TYPE_HEART_RATE_BPM = DataType("com.google.heart_rate.bpm", "heart_rate", AGGREGATE_HEART_RATE_SUMMARY, Field.FIELD_BPM)
        @JvmField val TYPE_HEIGHT = DataType("com.google.height", "body", AGGREGATE_HEIGHT_SUMMARY, Field.FIELD_HEIGHT)
        @JvmField val TYPE_WEIGHT = DataType("com.google.weight", "body", AGGREGATE_WEIGHT_SUMMARY, Field.FIELD_WEIGHT)
        @JvmField val TYPE_BASAL_METABOLIC_RATE = DataType("com.google.calories.bmr", "body", AGGREGATE_BASAL_METABOLIC_RATE_SUMMARY, Field.FIELD_CALORIES)
        @JvmField val TYPE_BODY_FAT_PERCENTAGE = DataType("com.google.body.fat.percentage", "body", AGGREGATE_BODY_FAT_PERCENTAGE_SUMMARY, Field.FIELD_PERCENTAGE)

        // The delta types are their own aggregates
        @JvmField val AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA
        @JvmField val AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA
        @JvmField val AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED
    }
}

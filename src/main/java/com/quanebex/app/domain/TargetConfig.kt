package com.quanebex.app.domain

/**
 * Each subclass narrows data to one Data type, but dataType is passed in separately and never
 * derived from data.
 */
sealed class TargetConfig {

    /**
     * @param version The version of the target config
     * @param dataType A [DataType] representing the targets datatype
     * @param data A [Data] wrapper for the possible data sets
     */
    abstract val version: Int
    abstract val dataType: DataType
    abstract val data: Data
    abstract val targetType: Type

    companion object {
        /**
         * Matches the dataType property name.
         */
        const val TYPE_FIELD_NAME: String = "dataType"
    }

    enum class Type {
        AMRAP, DISTANCE, LAPS, REPS, TIME, WORK_TO_REST
    }

    enum class DataType {
        WORK_TO_REST, VALUE_AND_UNITS, VALUE_AND_EACH, VALUE
    }
}

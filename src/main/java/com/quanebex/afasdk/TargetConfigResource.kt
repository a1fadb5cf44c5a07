/*
 * Models a target configuration as a sealed base class whose four subclasses differ only in the
 * type of their data payload. The dataType value names which payload shape applies, and targetType
 * gives the kind of target.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

sealed class TargetConfigResource {
    companion object {
        /**
         * Holds the JSON key "dataType", which matches the dataType property name.
         */
        const val TYPE_FIELD_NAME = "dataType"
    }

    abstract val targetType: Type
    abstract val version: Int
    abstract val dataType: DataType
    abstract val data: DataResource

    /**
     * Gson reads and writes each constant by its annotated name. An unmatched name deserializes to
     * null.
     */
    enum class Type {
        @SerializedName("AMRAP")
        AMRAP,

        @SerializedName("Distance")
        DISTANCE,

        @SerializedName("Laps")
        LAPS,

        @SerializedName("Reps")
        REPS,

        @SerializedName("Time")
        TIME,

        @SerializedName("WorkToRest")
        WORK_TO_REST
    }

    /**
     * Each typeName equals that constant's serialized name.
     */
    enum class DataType(val typeName: String) {
        @SerializedName("WorkToRestResource")
        WORK_TO_REST("WorkToRestResource"),

        @SerializedName("IntegerValueAndUnitsResource")
        INTEGER_VALUE_AND_UNITS("IntegerValueAndUnitsResource"),

        @SerializedName("IntegerValueAndEachResource")
        INTEGER_VALUE_AND_EACH("IntegerValueAndEachResource"),

        @SerializedName("IntegerValueResource")
        INTEGER_VALUE("IntegerValueResource")
    }

}

/*
 * Models a measurement goal for Gson, mapping JSON "goal" to goalValue and reading type from a
 * nested object whose "id" string selects a Type constant. systemType instead matches name against
 * each constant's systemName.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

data class MeasurementGoalResource(
        val id: Int? = null,
        val userId: Int? = null,
        val name: String,
        val goalDate: LocalDate,
        val dateSet: LocalDate? = null,
        val updateDate: LocalDate? = null,
        @SerializedName("goal") val goalValue: Double,
        val startingValue: Double? = null,
        val currentValue: Double? = null,
        val currentPercentValue: Double? = null,
        @SerializedName("type") private val typeContainer: TypeContainer?
) {

    /**
     * Only BODY_WEIGHT has a systemName, so this is non-null only when name equals
     * "_weightGoal_system"; any other name yields null.
     */
    val systemType: MeasurementGoalResource.Type?
        get() {
            for (type in Type.values()) {
                if (type.systemName == this.name) {
                    return type
                }
            }
            return null
        }

    enum class Type(val systemName: String? = null) {
        /**
         * The serialized ids do not follow declaration order, and BODY_WEIGHT uses -1.
         */
        @SerializedName("-1")
        BODY_WEIGHT("_weightGoal_system"),

        @SerializedName("3")
        DISTANCE,

        @SerializedName("4")
        DURATION,

        @SerializedName("5")
        MEASUREMENT,

        @SerializedName("2")
        REPS,

        @SerializedName("1")
        WEIGHT
    }

    data class TypeContainer(
        @SerializedName("id") val type: MeasurementGoalResource.Type?
    )

    val type: Type?
        get() = typeContainer?.type
}

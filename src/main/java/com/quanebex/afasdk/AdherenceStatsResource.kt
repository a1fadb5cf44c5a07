/*
 * Holds completed and expected counts for one adherence category, whose JSON key "name" fills the
 * nullable type.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class AdherenceStatsResource(
    @SerializedName("name")
    val type: Type?,
    val completed: Int,
    val expected: Int
) {
    /**
     * Gson leaves type null for unknown names.
     */
    enum class Type {
        @SerializedName("Nutrition")
        NUTRITION,
        @SerializedName("Workouts")
        WORKOUTS
    }
}

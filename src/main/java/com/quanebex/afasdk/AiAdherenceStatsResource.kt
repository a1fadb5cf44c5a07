/*
 * Has the same fields as AdherenceStatsResource: completed and expected counts per category, with
 * JSON "name" mapped onto the nullable type.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class AiAdherenceStatsResource(
    @SerializedName("name")
    val type: Type?,
    val completed: Int,
    val expected: Int,
){
    enum class Type {
        @SerializedName("Nutrition")
        NUTRITION,
        @SerializedName("Workouts")
        WORKOUTS
    }
}

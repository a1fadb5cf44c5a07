/*
 * Lists the goal values. Gson reads and writes each constant as the lowercase, space-separated
 * string on it, such as "weight loss".
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class GoalResource {

    @SerializedName("weight loss") WEIGHT_LOSS,
    @SerializedName("heart health") HEART_HEALTH,
    @SerializedName("muscle mass") MUSCLE_MASS,
    @SerializedName("strength") STRENGTH,
    @SerializedName("performance") PERFORMANCE,
    @SerializedName("general health") GENERAL_HEALTH
}

/*
 * Gson reads a goal's name, target value and actual value from capitalised JSON keys.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class ChatMessageGoneGreenResource (
    @SerializedName("GoalName")
    val goalName: String,
    @SerializedName("GoalValue")
    val goalValue: Double,
    @SerializedName("ActualValue")
    val actualValue: Double
)

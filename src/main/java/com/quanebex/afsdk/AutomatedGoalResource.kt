/*
 * Holds one automated goal record in a shape that Gson reads and writes, with JSON keys goal and
 * value mapped to goalValue and currentValue. goalValue is the only property without a default.
 */
package com.quanebex.afsdk

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

data class AutomatedGoalResource(
    val date: LocalDate? = null,
    // KEEP: @Serialized... is REQUIRED due to the "goal" vs "goalValue"
    @SerializedName("goal") val goalValue: Double,
    @SerializedName("value") val currentValue: Double? = null,
    val cumulativeValue: Double? = null,
    val percentComplete: Double? = null,
    val status: Status? = null,
    val streaking: JsonElement? = null
) {
    /**
     * Each constant is read from and written as its lowercase JSON string.
     */
    enum class Status {
        @SerializedName("gray") GRAY,
        @SerializedName("yellow") YELLOW,
        @SerializedName("green") GREEN,
        @SerializedName("red") RED
    }
}

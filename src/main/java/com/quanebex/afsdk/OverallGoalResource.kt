/*
 * Describes one overall goal with its text, target date and completion flag; id, owner and set
 * time default to null.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class OverallGoalResource(
        val id: Int? = null,
        val userId: Int? = null,
        @SerializedName("date") val dateSet: DateTime? = null,
        @SerializedName("goal") val goalText: String,
        val goalDate: LocalDate,
        val isComplete: Boolean
)

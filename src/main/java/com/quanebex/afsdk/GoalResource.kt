/*
 * Goal payload whose overall part is read from the JSON key "overall"; either part may be absent.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class GoalResource(@SerializedName("overall") val overallGoal: OverallGoalResource?,
                        val measurementGoals: List<MeasurementGoalResource>?)

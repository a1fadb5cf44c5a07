/*
 * One value recorded against a goal, with valueId optional.
 */
package com.quanebex.afsdk

data class MeasurementGoalValueResource(
        val userId: Int,
        val goalId: Int,
        val valueId: Int? = null,
        val value: Double
)

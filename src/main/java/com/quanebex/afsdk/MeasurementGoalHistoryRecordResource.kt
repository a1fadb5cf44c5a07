/*
 * Immutable dated snapshot pairing a goal's current value with its starting value and target.
 */
package com.quanebex.afsdk

import org.joda.time.LocalDate

data class MeasurementGoalHistoryRecordResource(
        val goalId: Int,
        val value: Double,                  /* Current Measurement Value */
        val startingValue: Double,
        val goal: Double,
        val recordDate: LocalDate
)

/*
 * Completion percentages and skip counts; every field is nullable, so any may be absent.
 */
package com.quanebex.app.domain

data class AiMetrics(
    val completionPercentageCore: Double?,
    val completionPercentageTotal: Double?,
    val skippedExercisesIds: List<Int>?,
    val skippedSetsCount: Int?
)

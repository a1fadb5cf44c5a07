/*
 * Carries workout completion metrics, and every field is nullable, so any may be absent.
 */
package com.quanebex.afasdk

data class AiMetricsResource(
    val completionPercentageCore: Double?,
    val completionPercentageTotal: Double?,
    val skippedExercisesIds: List<Int>?,
    val skippedSetsCount: Int?,
)

/*
 * Immutable record of one body composition reading: a Joda creation time, two integer scores, and
 * kilogram or percentage values, most of them paired with an OptimalRangeResource.
 */
package com.quanebex.afasdk

import org.joda.time.DateTime

/**
 * Visceral fat mass and bwiScore have no paired range, and data class equality compares every
 * field listed here.
 */
data class BodyCompositionResource (
    val createdDateTime: DateTime,
    val bioAge: Int,
    val fitnessScore: Int,
    val weightKg: Double,
    val weightOptimalRange: OptimalRangeResource,
    val leanBodyMassKg: Double,
    val leanBodyMassOptimalRange: OptimalRangeResource,
    val bodyFatPercentage: Double,
    val bodyFatPercentageOptimalRange: OptimalRangeResource,
    val skeletalMuscleMassKg: Double,
    val skeletalMuscleMassKgOptimalRange: OptimalRangeResource,
    val bodyFatMassKg: Double,
    val bodyFatMassKgOptimalRange: OptimalRangeResource,
    val totalBodyWaterKg: Double,
    val totalBodyWaterKgOptimalRange: OptimalRangeResource,
    val visceralFatMassKg: Double,
    val bwiScore: Double
)

/*
 * Records one body-composition measurement, pairing each metric with its optimal range, and
 * derives whether fat percentage, fat mass, body water and skeletal muscle mass fall inside their
 * ranges.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class BodyComposition constructor(
    val createdDateTime: DateTime,
    val bioAge: Int,
    val fitnessScore: Int,
    val weightKg: Double,
    val weightOptimalRange: OptimalRange,
    val leanBodyMassKg: Double,
    val leanBodyMassOptimalRange: OptimalRange,
    val bodyFatPercentage: Double,
    val bodyFatPercentageOptimalRange: OptimalRange,
    val skeletalMuscleMassKg: Double,
    val skeletalMuscleMassKgOptimalRange: OptimalRange,
    val bodyFatMassKg: Double,
    val bodyFatMassKgOptimalRange: OptimalRange,
    val totalBodyWaterKg: Double,
    val totalBodyWaterKgOptimalRange: OptimalRange,
    val visceralFatMassKg: Double,
    val bwiScore: Double,
) {
    /**
     * Both bounds are inclusive: with a range of 10.0 to 20.0, a value of exactly 20.0 counts as
     * optimal.
     */
    val isFatPercentageOptimal: Boolean
        get() {
            return bodyFatPercentage >= bodyFatPercentageOptimalRange.min && bodyFatPercentage <= bodyFatPercentageOptimalRange.max
        }

    /**
     * Computed on every read, so a copy() with a changed fat mass gets its own result.
     */
    val isFatMassKgOptimal: Boolean
        get() {
            return bodyFatMassKg >= bodyFatMassKgOptimalRange.min && bodyFatMassKg <= bodyFatMassKgOptimalRange.max
        }

    val isTotalBodyWaterOptimal: Boolean
        get() {
            return totalBodyWaterKg >= totalBodyWaterKgOptimalRange.min && totalBodyWaterKg <= totalBodyWaterKgOptimalRange.max
        }

    /**
     * Applies the same inclusive check against the kilogram range.
     */
    val isSkeletalMuscleMassOptimal: Boolean
        get() {
            return skeletalMuscleMassKg >= skeletalMuscleMassKgOptimalRange.min && skeletalMuscleMassKg <= skeletalMuscleMassKgOptimalRange.max
        }
}

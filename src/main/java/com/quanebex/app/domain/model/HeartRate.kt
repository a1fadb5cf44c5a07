/*
 * Models a heart rate reading and maps its intensity, a fraction of the age-based maximum, to a
 * colored Zone. Zone is derived at construction when not passed explicitly, and a null intensity
 * counts as 0 and gives UNKNOWN.
 */
package com.quanebex.app.domain.model

import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType
import kotlin.math.roundToInt

data class HeartRate(
    val value: Int?,
    val heartRateIntensity: Float?,
    val zone: Zone = Zone.fromHeartRateIntensity(heartRateIntensity ?: 0f)
) {
    enum class Zone(val colorCode: String) {
        RED("red"),
        YELLOW("yellow"),
        GREEN("green"),
        BLUE("blue"),
        GREY("grey"),
        LIGHT_GREY("lightGrey"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Thresholds are checked from highest down, so each intensity lands in the first band
             * it reaches, e.g. 0.85 gives YELLOW.
             */
            fun fromHeartRateIntensity(intensity: Float): Zone =
                when {
                    intensity.toDouble() >= 0.90 -> RED
                    intensity.toDouble() >= 0.80 -> YELLOW
                    intensity.toDouble() >= 0.70 -> GREEN
                    intensity.toDouble() >= 0.60 -> BLUE
                    intensity.toDouble() >= 0.50 -> GREY
                    // Anything above zero but below 0.50 is LIGHT_GREY; zero or negative falls
                    // through to UNKNOWN.
                    intensity > 0 -> LIGHT_GREY
                    else -> UNKNOWN
                }

            /**
             * Example: rate 150 at age 30 gives 150 / 190 = 0.7894, times 100 rounds to 79, so
             * 0.79, which is GREEN.
             */
            fun heartRateIntensity(heartRate: Int, birthDate: LocalDate): Float {
                val now = LocalDate()
                // Counts only completed years between birthDate and today.
                val age = Period(birthDate, now, PeriodType.yearMonthDay()).years
                val maxAge = 220
                return (heartRate.toFloat() / (maxAge - age) * 100).roundToInt() / 100f
            }
        }
    }
}

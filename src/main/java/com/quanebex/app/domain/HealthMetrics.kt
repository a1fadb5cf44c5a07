/*
 * Groups optional distance, calorie, step and heart-rate readings, each null when absent.
 */
package com.quanebex.app.domain

data class HealthMetrics(val distance: Distance? = null, val calories: Calories? = null, val steps: Steps? = null, val heartRate: HeartRate? = null)

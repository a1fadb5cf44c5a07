/*
 * Summarises heart rate over one time window as average, minimum and maximum values.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class HeartRate(
        val average: Double,
        val min: Double,
        val max: Double,
        val startTime: DateTime,
        val endTime: DateTime
)

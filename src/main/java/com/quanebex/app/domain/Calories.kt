/*
 * Holds an energy amount in joules between a start and an end time.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class Calories(
    val joules: Double,
    val startTime: DateTime,
    val endTime: DateTime
)

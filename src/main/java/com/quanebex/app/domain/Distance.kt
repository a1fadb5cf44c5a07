/*
 * Holds a distance in meters covered between startTime and endTime.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class Distance(val meters: Double, val startTime: DateTime, val endTime: DateTime)

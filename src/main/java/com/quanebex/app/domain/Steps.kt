/*
 * Immutable step count recorded for the interval from startTime to endTime.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime

data class Steps(val count: Int,
                 val startTime: DateTime,
                 val endTime: DateTime)

/*
 * Picks hourly or daily query intervals, each mapped to its matching TimeUnit.
 */
package com.vi.datasdk.model

import java.util.concurrent.TimeUnit

enum class QueryIntervalBy {
    HOURLY,
    DAILY;

    val timeUnit: TimeUnit
        get() = when (this) {
            HOURLY -> TimeUnit.HOURS
            DAILY -> TimeUnit.DAYS
        }
}

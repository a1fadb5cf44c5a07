/*
 * Measurement units for time and distance, with UNKNOWN for anything else.
 */
package com.quanebex.app.domain

enum class Units {
    SECONDS,
    MINUTES,
    HOURS,
    FEET,
    MILES,
    METERS,
    KILOMETERS,
    UNKNOWN
}

/*
 * Seven weekdays, Monday first, so ordinal 0 is MONDAY.
 */
package com.quanebex.app.domain

enum class WorkoutDays {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}

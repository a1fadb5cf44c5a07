/*
 * Section header kinds: history, today, upcoming, weekdays and in-progress.
 */
package com.quanebex.app.ui.workouts.view

enum class ContentCardHeaderType {
    HISTORY,
    TODAY,
    UPCOMING,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    IN_PROGRESS
}

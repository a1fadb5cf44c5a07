/*
 * Declaration order fixes each tab's pager position and title lookup.
 */
package com.quanebex.app.ui.workouts

enum class WorkoutsFilter {
    UPCOMING,
    HISTORY
}

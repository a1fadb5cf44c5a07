/*
 * Selects which list the history screen shows: tab 0 is upcoming, tab 1 is history.
 */
package com.quanebex.app.ui.userschedulehistory

enum class ActivityFilter {
    UPCOMING,
    HISTORY
}

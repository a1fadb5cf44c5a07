/*
 * Names three fixed warning kinds, none of which carries any data.
 */
package com.quanebex.app.ui.staffschedule

enum class AvailabilityWarningItem {
    STATUS,
    LATE_TO_BOOK,
    NO_INVENTORY
}

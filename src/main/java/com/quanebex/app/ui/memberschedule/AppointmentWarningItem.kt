/*
 * Kinds of warning an AppointmentVM can carry in its warnings list.
 */
package com.quanebex.app.ui.memberschedule

enum class AppointmentWarningItem {
    CONTACT_GYM_TO_CANCEL,
    NO_TRAINER,
}

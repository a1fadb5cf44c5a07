/*
 * Warning kinds the session screen may list; updateWarnings picks which appear and their order.
 */
package com.quanebex.app.ui.clubschedule

enum class SessionWarningItem {
    STATUS,
    LATE_TO_BOOK,
    NO_TRAINER,
    NO_INVENTORY
}

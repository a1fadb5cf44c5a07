/*
 * Lists five appointment statuses, three of them kinds of cancellation.
 */
package com.quanebex.app.ui.memberschedule

enum class StatusType {
     NONE,
     ACTIVE,
     CANCELED_BY_CLUB,
     CANCELED,
     CANCELED_WITH_CHARGE
}

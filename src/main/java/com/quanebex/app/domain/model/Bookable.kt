/*
 * Contract for bookable items; isLateToBook defaults to true once bookByDate has passed.
 */
package com.quanebex.app.domain.model

import org.joda.time.DateTime

interface Bookable {
    val bookByDate: DateTime
    val isCurrentUserAnAttendee: Boolean
    val isLateToBook: Boolean
        get() = bookByDate.isBeforeNow
    val isBookable: Boolean
}

/*
 * Holds the date range and visit-limit flag for listing usages. Any bound left null gets a
 * default, and every change returns a new instance. The end date is exclusive, so visibleEndDate,
 * one day earlier, is the end date shown to the user.
 */
package com.quanebex.app.ui.usage

import org.joda.time.DateTime

class UsageFilter(startDate: DateTime?, endDate: DateTime?, val isLimitVisits: Boolean) {
    val startDate: DateTime
    val endDate: DateTime
    val visibleEndDate: DateTime

    constructor(shouldLimitVisits: Boolean) : this(null, null, shouldLimitVisits) {}

    init {
        if (startDate != null) {
            this.startDate = startDate
        } else {
            this.startDate = defaultStartDate()
        }

        if (endDate != null) {
            this.endDate = endDate
        } else {
            this.endDate = defaultEndDate()
        }

        this.visibleEndDate = this.endDate.minusDays(1)
    }

    /**
     * One day after the current moment, so the default visible end date is the current moment.
     */
    private fun defaultEndDate(): DateTime {
        return DateTime().plusDays(1)
    }

    private fun defaultStartDate(): DateTime {
        return DateTime(2002, 1, 1, 0, 0)
    }

    fun withStartDate(newStartDate: DateTime): UsageFilter {
        return UsageFilter(newStartDate, endDate, isLimitVisits)
    }

    /**
     * Takes the inclusive displayed day and adds one day, so withEndDate(f.visibleEndDate) keeps
     * f's endDate.
     */
    fun withEndDate(newDisplayEndDate: DateTime): UsageFilter {
        return UsageFilter(startDate, newDisplayEndDate.plusDays(1), isLimitVisits)
    }
}

/*
 * Pairs an optional availability with an optional header date; a null availability counts as
 * missing.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.domain.Availability
import org.joda.time.DateTime

class AvailabilityChunkItem(
        val data: Availability?,
        val headerDate: DateTime?
) {
    fun isAvailabilityMissing() = data == null
}

/*
 * Orders goal history records by date, newest first. A null record or a null date compares as
 * equal.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.MeasurementGoalHistoryRecord

class HistoryRecordComparator : Comparator<MeasurementGoalHistoryRecord> {

    override fun compare(lhs: MeasurementGoalHistoryRecord?, rhs: MeasurementGoalHistoryRecord?): Int {
        if (lhs != null && rhs != null) {
            val lhsDate = lhs.recordDate
            val rhsDate = rhs.recordDate
            if (lhsDate != null && rhsDate != null) {
                // The sign is negated to reverse date order, so a later date sorts before an
                // earlier one.
                return -lhsDate.compareTo(rhsDate)
            }
        }
        return 0
    }
}

/*
 * Pairs a history item's completion date with whether it was completed.
 */
package com.quanebex.app.domain

import org.joda.time.LocalDate

data class HistoryContent(
        val completedAt: LocalDate,
        val state: State
) {
    enum class State {
        COMPLETE,
        INCOMPLETE,
        UNKNOWN
    }
}

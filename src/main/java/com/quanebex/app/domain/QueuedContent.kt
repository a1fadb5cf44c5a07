/*
 * Immutable snapshot of a queued item's position, assignment and bump history, with dates.
 */
package com.quanebex.app.domain

import org.joda.time.LocalDate

data class QueuedContent(
        val position: Int,
        val positionSetAt: LocalDate,
        val assignedNote: String?,
        val assignedAt: LocalDate,
        val bumpCount: Int,
        val lastBumpAt: LocalDate?
)

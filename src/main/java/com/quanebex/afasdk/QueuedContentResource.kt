/*
 * One queued content item with its queue position, assignment note and dates, and bump count.
 * Dates are LocalDate, with no time of day, and lastBumpAt may be null.
 */
package com.quanebex.afasdk

import org.joda.time.LocalDate

@Suppress("UNUSED")
data class QueuedContentResource(
    val id: Int,
    val contentType: ContentTypeResource,
    val position: Int,
    val positionSetAt: LocalDate,
    val assignedNote: String?,
    val assignedAt: LocalDate,
    val bumpCount: Int,
    val lastBumpAt: LocalDate?,
    val content: ContentResource
)

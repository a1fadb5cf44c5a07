/*
 * Describes one availability slot: inventory id, Joda start time, duration in minutes and a type
 * string.
 */
package com.quanebex.afasdk

import org.joda.time.DateTime

data class BookAvailabilityResource(
    val inventoryId: String,
    val startDate: DateTime,
    val durationInMinutes: Int,
    val type: String
)

/*
 * One availability slot, where sessionId and bookByDate may be null and types holds plain strings.
 */
package com.quanebex.afasdk

import org.joda.time.DateTime

data class AvailabilityResource(
        val sessionId: String?,
        val startDate: DateTime,
        val bookByDate: DateTime?,
        val durationInMins: Int,
        val types: List<String>)

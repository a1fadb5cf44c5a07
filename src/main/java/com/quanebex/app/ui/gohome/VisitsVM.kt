/*
 * lastVisit and timeZone can each be null, an empty Optional or a value, and isProspectMember has
 * no default.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.domain.Optional
import org.joda.time.DateTime
import java.util.TimeZone

data class VisitsVM(
    val lastVisit: Optional<DateTime>? = null,
    val timeZone: Optional<TimeZone>? = null,
    val thisMonthVisits: Int? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val isProspectMember: Boolean
)

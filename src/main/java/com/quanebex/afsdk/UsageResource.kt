/*
 * Records one usage event: its DateTime, the door used and an optional club.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class UsageResource (
    val date: DateTime,
    val club: ClubResource?,
    val door: DoorResource
)

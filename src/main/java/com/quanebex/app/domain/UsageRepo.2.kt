package com.quanebex.app.domain

import com.quanebex.afsdk.UsageResource
import org.joda.time.DateTime
import org.joda.time.Seconds
import kotlin.math.abs

/**
 * Drops any usage within 60 seconds of the last kept usage of the same kind. Tanning and gym are
 * tracked apart. Kept at 0s, 50s, 100s gives 0s and 100s.
 */
fun List<Usage>.debounce(): List<Usage> {
  // Sentinel far in the past so the first usage of each kind is kept.
  var lastTanningTime = DateTime(2000, 1, 1, 1, 1)
  var lastGymTime = DateTime(2000, 1, 1, 1, 1)

  val dedupedUsages = mutableListOf<Usage>()
  for (usage in this) {
    if (usage.isTanning) {
      if (abs(Seconds.secondsBetween(usage.dateWithTimeZone, lastTanningTime).seconds) > 60) {
        lastTanningTime = usage.dateWithTimeZone
        dedupedUsages.add(usage)
      }
    } else {
      if (abs(Seconds.secondsBetween(usage.dateWithTimeZone, lastGymTime).seconds) > 60) {
        lastGymTime = usage.dateWithTimeZone
        dedupedUsages.add(usage)
      }
    }
  }
  return dedupedUsages
}

fun UsageResource.toModel(): Usage {
  val club = club?.let { it.toModel() }
  return Usage(date, club?.timeZone, club, door.isTanning)
}

/*
 * Keeps Usage records in a compound-key in-memory store whose group keys pair a member id with
 * start and end dates.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.CompoundKeyMemoryDataStore
import org.joda.time.DateTime

class UsageRepoStore: CompoundKeyMemoryDataStore<String, Usage, UsageRepoStore.Key>(
    { groupKey, data -> "" + groupKey.memberId + data.dateWithTimeZone.millis }
) {
  data class Key(
      val memberId: Int,
      val startDate: DateTime,
      val endDate: DateTime
  )
}

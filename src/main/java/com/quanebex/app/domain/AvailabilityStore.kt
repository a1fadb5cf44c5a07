/*
 * Keeps availabilities in memory under a club, staff and date-range key, while each item is
 * identified by its own id and the key is ignored.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore
import org.joda.time.DateTime

class AvailabilityStore :
    ChangeTrackingCompoundKeyMemoryDataStore<String, Availability, AvailabilityStore.Key>(
        { _: Key, data: Availability -> data.id }) {

    data class Key(
        val clubId: String,
        val staffId: String,
        val startDate: DateTime,
        val endDate: DateTime
    )

}

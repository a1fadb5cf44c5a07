/*
 * In-memory, change-tracking store of Appointments, each stored under its own id, with a compound
 * Key made of a user id and a date range.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore
import org.joda.time.DateTime

class AppointmentStore : ChangeTrackingCompoundKeyMemoryDataStore<String, Appointment, AppointmentStore.Key>(keyConverter = { _, data -> data.id }) {

    data class Key(
        val userId: Int,
        val startDate: DateTime,
        val endDate: DateTime
    )
}

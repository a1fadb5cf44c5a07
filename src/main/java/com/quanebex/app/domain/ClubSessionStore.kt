/*
 * Holds ClubSession values in an in-memory change-tracking store, taking each String id from the
 * session's own id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

import org.joda.time.DateTime

class ClubSessionStore: ChangeTrackingCompoundKeyMemoryDataStore<String, ClubSession, ClubSessionStore.Key>({ _, data -> data.id }) {
    // As a data class, two keys match only when all four fields are equal.
    data class Key(val clubId: String, val sessionType: SessionType, val startDate: DateTime, val endDate: DateTime)
}

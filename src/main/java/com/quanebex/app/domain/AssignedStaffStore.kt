/*
 * In-memory store that maps string keys to lists of ClubStaff.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class AssignedStaffStore : MemoryDataStore<String, List<ClubStaff>>() {
}

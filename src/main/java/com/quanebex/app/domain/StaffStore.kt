/*
 * Change-tracking store of ClubStaff that keys each item by its user id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

class StaffStore : ChangeTrackingCompoundKeyMemoryDataStore<Int, ClubStaff, String>({ _, data -> data.user.id })

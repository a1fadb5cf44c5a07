/*
 * Change-tracking memory store of ContentItems, keyed by a function returning item.id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

class ScheduledItemsStore : ChangeTrackingCompoundKeyMemoryDataStore<Int, ContentItem, Int>(
    { _, item -> item.id }
)

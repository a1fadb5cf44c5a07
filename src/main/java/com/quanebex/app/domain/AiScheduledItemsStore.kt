/*
 * Memory store of scheduled content items that tracks changes; its key lambda ignores the first
 * argument and returns the item id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

class AiScheduledItemsStore: ChangeTrackingCompoundKeyMemoryDataStore<Int, AiContentItem, Int>({ _, item ->
    item.id
})

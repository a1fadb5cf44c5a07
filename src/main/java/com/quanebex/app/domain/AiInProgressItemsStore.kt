/*
 * Memory store of in-progress content items that tracks changes; its key lambda ignores the first
 * argument and returns the item id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

class AiInProgressItemsStore: ChangeTrackingCompoundKeyMemoryDataStore<Int, AiContentItem, Int>({ _, item ->
    item.id
})

/*
 * In-memory store of content items keyed by item id; the key lambda ignores its first argument.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

class QueuedItemsStore : ChangeTrackingCompoundKeyMemoryDataStore<Int, AiContentItem, Int>({ _, item ->
    item.id
})

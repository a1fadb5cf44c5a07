/*
 * In-memory store that maps integer keys to lists of AI content items.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryPublisherStore

class ContentHistoryItemsStore : MemoryPublisherStore<Int,List<AiContentItem>>()

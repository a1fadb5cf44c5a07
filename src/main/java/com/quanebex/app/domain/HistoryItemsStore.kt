/*
 * In-memory publishing store mapping an Int key to a list of content items.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryPublisherStore

class HistoryItemsStore  : MemoryPublisherStore<Int, List<ContentItem>>()

/*
 * In-memory store of body composition lists, keyed by user id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryPublisherStore

class EvoltStore : MemoryPublisherStore<Int, List<BodyComposition>>()

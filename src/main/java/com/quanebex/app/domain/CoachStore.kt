/*
 * In-memory coach store keyed by user id, built on TrackingMemoryPublisherStore.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.TrackingMemoryPublisherStore

class CoachStore: TrackingMemoryPublisherStore<Int, Coach>()

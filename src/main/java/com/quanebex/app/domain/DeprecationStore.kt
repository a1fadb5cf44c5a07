/*
 * Holds in memory the DeprecationData that DeprecationRepo writes and deprecationPhase observes.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.SingleTrackingMemoryPublisherStore

class DeprecationStore : SingleTrackingMemoryPublisherStore<DeprecationData>(-1)

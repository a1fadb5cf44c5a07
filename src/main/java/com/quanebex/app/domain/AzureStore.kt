/*
 * In-memory store that publishes a single tracked Azure status to subscribers.
 */
package com.quanebex.app.domain

import com.quanebex.app.afmobileblobsdk.AzureStatus
import com.quanebex.app.domain.store.SingleTrackingMemoryPublisherStore

class AzureStore : SingleTrackingMemoryPublisherStore<AzureStatus>(-1)

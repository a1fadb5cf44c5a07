/*
 * Keeps lists of chat messages in memory under String keys, using MemoryPublisherStore.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.domain.store.MemoryPublisherStore

class ChatMessagesStore : MemoryPublisherStore<String, List<ChatMessage>>(-1)

/*
 * Keeps chat sessions in memory, deriving each entry's tracking key from the session id and
 * ignoring the lambda's first argument.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.domain.store.TrackingCompoundKeyMemoryPublisherStore

class ChatSessionsStore: TrackingCompoundKeyMemoryPublisherStore<String, ChatSession, String>({ _, data -> data.id }, -1)

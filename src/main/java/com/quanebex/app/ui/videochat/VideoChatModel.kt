/*
 * Bundles a chat session id, remote user and connect flag for the presenter through
 * VideoChatModule.
 */
package com.quanebex.app.ui.videochat

import com.quanebex.app.domain.model.SimpleUser

data class VideoChatModel(val chatSessionId: String, val remoteUser: SimpleUser, val shouldConnect: Boolean)

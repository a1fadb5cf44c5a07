/*
 * Group chat screen inputs, handed to VideoGroupChatModule for the presenter.
 */
package com.quanebex.app.ui.videochat

data class VideoGroupChatModel(
    val sessionName: String,
    val virtualRoomId: String,
    val shouldConnect: Boolean
)

/*
 * Opens the heart-rate monitor dialog and the one-to-one and group video chat screens.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.bluetoothlegatt.HeartRateMonitorConnectFragment
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.ui.videochat.VideoChatFragment
import com.quanebex.app.ui.videochat.VideoChatModel
import com.quanebex.app.ui.videochat.VideoGroupChatFragment
import com.quanebex.app.ui.videochat.VideoGroupChatModel
import com.vi.datasdk.R

class ChatRoutes(private val navManager: NavManager) {

    fun openHeartRateMonitor() {
        // This dialog route requests default animations before showDialog, while both video routes
        // call setAlternateAnimations.
        navManager
            .setDefaultAnimations()
            .showDialog(HeartRateMonitorConnectFragment())
    }

    fun openVideoGroupChat(sessionName: String, roomName: String, shouldConnect: Boolean) {
        // Both video routes call disableBackStack and setAlternateAnimations every time, with no
        // noBackstack flag as in AboutRoutes. The session name, room name and shouldConnect travel
        // together in one VideoGroupChatModel.
        navManager.withArgs(VideoGroupChatModel(sessionName, roomName, shouldConnect))
            .disableBackStack()
            .setAlternateAnimations()
            .startFragment(R.id.container, VideoGroupChatFragment())
    }

    fun openVideoChat(chatSessionId: String, remoteUser: SimpleUser, shouldConnect: Boolean) {
        navManager
            .withArgs(
                VideoChatModel(
                    chatSessionId,
                    remoteUser,
                    shouldConnect
                )
            )
            .disableBackStack()
            .setAlternateAnimations()
            .startFragment(R.id.container, VideoChatFragment())
    }
}

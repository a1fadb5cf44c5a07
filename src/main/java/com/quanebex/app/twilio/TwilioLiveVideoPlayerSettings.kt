/*
 * Settings for one Twilio live video room: local audio starts enabled, and the remote user and
 * group-room settings default to null.
 */
package com.quanebex.app.twilio

import com.quanebex.app.domain.VideoChatRoomSettings
import com.quanebex.app.domain.model.SimpleUser

data class TwilioLiveVideoPlayerSettings(
    val roomName: String,
    val roomType: TwilioLiveVideoPlayer.Type,
    val isLocalAudioEnabled: Boolean = true,
    val remoteUser: SimpleUser? = null,
    val groupRoomSettings: VideoChatRoomSettings? = null
)

/*
 * Immutable view state for a one-to-one video chat screen, holding the remote user, Twilio room
 * state, participants, permission flags, errors and heart-rate display; two helper methods combine
 * these fields into readiness checks.
 */
package com.quanebex.app.ui.videochat

import com.quanebex.app.domain.model.HeartRate
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.twilio.AfaParticipant
import com.quanebex.app.utils.kotlin.isTrue
import com.twilio.video.Room

data class VideoChatVM(
    val remoteUser: SimpleUser,
    val roomConnectionState: Room.State = Room.State.DISCONNECTED,
    val hostParticipant: AfaParticipant? = null,
    val localParticipant: AfaParticipant? = null,
    val isRemoteUserLeftChat: Boolean = false,
    val isCallFinished: Boolean = false,
    val isLocalAudioEnabled: Boolean = true,
    val isCameraPermissionGranted: Boolean? = null,
    val isMicrophonePermissionGranted: Boolean? = null,
    val error: Throwable? = null,
    val isCoachMode: Boolean = false,
    val isFetchingToken: Boolean = false,
    val heartRate: HeartRate? = null,
    val showHeartRateMonitor: Boolean
) {
    fun arePermissionsGranted() = isCameraPermissionGranted.isTrue() && isMicrophonePermissionGranted.isTrue()

    /**
     * Counts as connecting while a token is fetched, even though the room state still reads
     * DISCONNECTED.
     */
    fun isConnecting() = (isFetchingToken || roomConnectionState == Room.State.CONNECTING ||
            roomConnectionState == Room.State.RECONNECTING)
}

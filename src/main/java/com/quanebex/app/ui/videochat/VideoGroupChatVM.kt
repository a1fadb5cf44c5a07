/*
 * Holds one immutable snapshot of the video group chat screen's state and derives display flags
 * from its fields. isAwaitingJoin builds on isConnecting, so an ongoing token fetch also rules out
 * the awaiting-join state.
 */
package com.quanebex.app.ui.videochat

import com.quanebex.app.domain.model.HeartRate
import com.quanebex.app.twilio.AfaParticipant
import com.quanebex.app.utils.kotlin.isTrue
import com.twilio.video.Room

data class VideoGroupChatVM(
    val sessionName: String,
    val shouldConnect: Boolean,
    val roomConnectionState: Room.State = Room.State.DISCONNECTED,
    val participantsList: List<AfaParticipant> = emptyList(),
    val hostParticipant: AfaParticipant? = null,
    val localParticipant: AfaParticipant? = null,
    val isHostLeftChat: Boolean = false,
    val isCallFinished: Boolean = false,
    val isLocalAudioEnabled: Boolean = true,
    val isCameraPermissionGranted: Boolean? = null,
    val isMicrophonePermissionGranted: Boolean? = null,
    val error: Throwable? = null,
    private val isFetchingToken: Boolean = false,
    val heartRate: HeartRate? = null,
    private val showHeartRateMonitor: Boolean
) {
    fun arePermissionsGranted() =
        isCameraPermissionGranted.isTrue() && isMicrophonePermissionGranted.isTrue()

    /**
     * True only when no join is requested, nothing is connecting, the room is disconnected and the
     * call is not finished.
     */
    fun isAwaitingJoin() = !shouldConnect && !isConnecting() &&
        roomConnectionState == Room.State.DISCONNECTED && !isCallFinished

    /**
     * A pending token fetch counts as connecting even while the room is still DISCONNECTED.
     */
    fun isConnecting() =
        isFetchingToken ||
            roomConnectionState == Room.State.CONNECTING ||
            roomConnectionState == Room.State.RECONNECTING

    fun isHeartRateMonitorShown() = showHeartRateMonitor
}

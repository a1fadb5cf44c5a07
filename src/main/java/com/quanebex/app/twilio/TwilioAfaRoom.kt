/*
 * Immutable snapshot of a call. It holds the room state, the local audio flag, the remote and
 * local video tracks, the participants (full list, local and host) and whether the call has
 * finished.
 */
package com.quanebex.app.twilio

import com.twilio.video.LocalVideoTrack
import com.twilio.video.Room
import com.twilio.video.VideoTrack

data class TwilioAfaRoom(
        val state: Room.State,
        val isLocalAudioEnabled: Boolean,
        val remoteVideoTrack: VideoTrack?,
        val localVideoTrack: LocalVideoTrack?,
        val afaParticipants: List<AfaParticipant>?,
        val localParticipant: AfaParticipant?,
        val hostParticipant: AfaParticipant?,
        val isCallFinished: Boolean
)

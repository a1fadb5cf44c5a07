/*
 * Callbacks from a live video player covering tracks, participants, network quality, audio, room
 * type and errors. Only onParticipantAction and onCallStateUpdated have empty defaults, so every
 * other method must be implemented. onRoomUpdated delivers a whole TwilioAfaRoom snapshot.
 */
package com.quanebex.app.twilio

import com.twilio.video.LocalVideoTrack
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.Room

interface TwilioLiveVideoPlayerListener {
    fun onRemoteVideoTrackChanged(videoTrack: RemoteVideoTrack, isSubscribed: Boolean)

    /**
     * Receives the full participant list together with the participant that changed and whether it
     * connected or disconnected.
     */
    fun onParticipantAction(room: Room, allParticipants: List<AfaParticipant>, afaParticipant: AfaParticipant, action: AfaParticipant.Action) {}
    fun onRemoteNetworkQualityChanged(remoteNetworkQuality: NetworkQualityLevel)
    fun onLocalNetworkQualityChanged(localNetworkQuality: NetworkQualityLevel)
    fun onCallStateUpdated() {}
    fun onRoomTypeChanged(type: TwilioLiveVideoPlayer.Type)
    fun onLocalVideoTrackAdded(localVideoTrack: LocalVideoTrack)
    fun onHostParticipantChanged(afaParticipant: AfaParticipant?)
    fun onError(exception: Exception)
    fun onLocalAudioEnabledChanged(isLocalAudioEnabled: Boolean)
    fun onRoomUpdated(afaRoom: TwilioAfaRoom)
    fun onRoomTypeSelected(type: TwilioLiveVideoPlayer.Type)
}

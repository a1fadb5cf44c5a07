/*
 * Forwards every Twilio Room.Listener callback to a replaceable Dispatcher. The Room can keep
 * holding this wrapper while the real handler is detached. Once clearDispatcher runs, each
 * callback becomes a no-op through the safe call.
 */
package com.quanebex.app.twilio

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException

class RoomListenerWrapper(private var dispatcher: Dispatcher?) : Room.Listener {

    /**
     * These methods are redeclared without bodies, so an implementer must supply each one. Only
     * onDominantSpeakerChanged gets an empty body here.
     */
    interface Dispatcher : Room.Listener {
        override fun onConnectFailure(room: Room, twilioException: TwilioException)

        override fun onConnected(room: Room)

        override fun onDisconnected(room: Room, twilioException: TwilioException?)

        override fun onDominantSpeakerChanged(room: Room, remoteParticipant: RemoteParticipant?) {
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)

        override fun onReconnected(room: Room)

        override fun onReconnecting(room: Room, twilioException: TwilioException)

        override fun onRecordingStarted(room: Room)

        override fun onRecordingStopped(room: Room)
    }

    /**
     * No dispatcher can be set again afterwards, since it is only assigned in the constructor. Any
     * later room events are dropped.
     */
    fun clearDispatcher() {
        dispatcher = null
    }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) {
        dispatcher?.onConnectFailure(room, twilioException)
    }

    override fun onConnected(room: Room) {
        dispatcher?.onConnected(room)
    }

    override fun onDisconnected(room: Room, twilioException: TwilioException?) {
        dispatcher?.onDisconnected(room, twilioException)
    }

    override fun onDominantSpeakerChanged(room: Room, remoteParticipant: RemoteParticipant?) {
        // Runs the Room.Listener default implementation for this callback first, then forwards the
        // event to the dispatcher.
        super.onDominantSpeakerChanged(room, remoteParticipant)
        dispatcher?.onDominantSpeakerChanged(room, remoteParticipant)
    }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
        dispatcher?.onParticipantConnected(room, remoteParticipant)
    }

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        dispatcher?.onParticipantDisconnected(room, remoteParticipant)
    }

    override fun onReconnected(room: Room) {
        dispatcher?.onReconnected(room)
    }

    override fun onReconnecting(room: Room, twilioException: TwilioException) {
        dispatcher?.onReconnecting(room, twilioException)
    }

    override fun onRecordingStarted(room: Room) {
        dispatcher?.onRecordingStarted(room)
    }

    override fun onRecordingStopped(room: Room) {
        dispatcher?.onRecordingStopped(room)
    }
}

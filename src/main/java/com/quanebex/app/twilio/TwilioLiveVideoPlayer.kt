/*
 * Wraps one Twilio Video room session for the app: it fetches an access token, connects, creates
 * and publishes the local audio, video and data tracks, and turns room and participant callbacks
 * into TwilioAfaRoom and AfaParticipant snapshots for a UI listener and a bound call service.
 * connectToRoom starts a connection; joinRoom attaches a UI listener and replays current state;
 * leaveRoom detaches it; changeRoomType tears the session down. Shared mutable state (room,
 * tracks, settings, host participant) is read by every callback, and audio focus changes can end a
 * call and mark it for resumption, which joinRoom or a later focus gain completes.
 */
package com.quanebex.app.twilio

import android.Manifest
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.OnAudioFocusChangeListener
import android.os.Build
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.VideoChatRepo
import com.quanebex.app.domain.model.HeartRate
import com.quanebex.app.domain.model.HeartRateMessage
import com.quanebex.app.ui.videochat.CameraCapturerCompat
import com.quanebex.app.ui.videochat.HostDataTrackMessage
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.gson
import com.quanebex.app.utils.kotlin.isTrue
import com.google.gson.Gson
import com.twilio.video.CameraCapturer
import com.twilio.video.CameraCapturer.CameraSource
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalAudioTrackPublication
import com.twilio.video.LocalDataTrack
import com.twilio.video.LocalDataTrackPublication
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.LocalVideoTrackPublication
import com.twilio.video.NetworkQualityConfiguration
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.NetworkQualityVerbosity.NETWORK_QUALITY_VERBOSITY_MINIMAL
import com.twilio.video.Participant
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.nio.ByteBuffer
import timber.log.Timber

class TwilioLiveVideoPlayer(
    private val appContext: Context,
    private val userSession: UserSession,
    private val userRepo: UserRepo,
    private val videoChatRepo: VideoChatRepo
) {
    /**
     * Service context while a TwilioVideoCallService is attached; tracks are created with it when
     * present, and its absence makes buildAfaRoom report the call as finished by default.
     */
    private var boundService: Context? = null
    private var callListener: TwilioCallListener? = null

    /**
     * Connection parameters from connectToRoom; group-room settings fetched with the token are
     * merged in later, and the audio-enabled flag is kept here so recreated tracks and snapshots
     * agree.
     */
    private var settings: TwilioLiveVideoPlayerSettings? = null
    var roomType: Type? = null
        private set
    var room: Room? = null
        private set
    private var audioTrack: LocalAudioTrack? = null
    private var videoTrack: LocalVideoTrack? = null
    private var dataTrack: LocalDataTrack? = null
    private var localParticipant: LocalParticipant? = null
    /**
     * Set the first time buildAfaParticipants sees a participant typed HOST while none is known;
     * cleared when that same identity disconnects or the room is torn down.
     */
    var hostParticipant: RemoteParticipant? = null

    /**
     * Kept on Android O and later so joinRoom can re-request it and restoreAudioState can abandon
     * it; while it is set, acquireAudioFocus does nothing.
     */
    private var focusRequest: AudioFocusRequest? = null
    /**
     * True when a call was torn down for lost focus while no UI listener was attached, so the next
     * joinRoom or focus gain reports onCallStateUpdated; while true, onDisconnected skips its own
     * teardown.
     */
    private var resumeOnFocus = false
    private var focusLost = false
    private var cameraCapturer: CameraCapturerCompat? = null
    /**
     * Obtained only in setupLocalTracks once microphone permission allows an audio track, so every
     * audioManager call before that does nothing.
     */
    private var audioManager: AudioManager? = null
    /**
     * Audio mode and microphone mute state saved by acquireAudioFocus and put back by
     * restoreAudioState.
     */
    private var previousAudioMode = 0
    private var wasMicMuted: Boolean = false

    private var listener: TwilioLiveVideoPlayerListener? = null
    private var roomListenerWrapper: RoomListenerWrapper? = null

    init {
        audioManager?.isSpeakerphoneOn = true
    }

    /**
     * Only host video changes, data-track messages and network quality are forwarded; all other
     * host track events are ignored.
     */
    private val hostParticipantListener = object : RemoteParticipant.Listener {
        override fun onAudioTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) = Unit

        override fun onAudioTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) = Unit

        override fun onAudioTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) = Unit

        override fun onAudioTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            twilioException: TwilioException
        ) = Unit

        override fun onAudioTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication,
            remoteAudioTrack: RemoteAudioTrack
        ) = Unit

        override fun onAudioTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) = Unit

        override fun onAudioTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteAudioTrackPublication: RemoteAudioTrackPublication
        ) = Unit

        override fun onDataTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) = Unit

        // Binary and text messages both end in handleHostDataMessage; exceptions such as malformed
        // JSON are logged so one bad message does not break the callback.
        override fun onDataTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) = remoteDataTrack.setListener(object : RemoteDataTrack.Listener {
            override fun onMessage(
                remoteDataTrack: RemoteDataTrack,
                messageBuffer: ByteBuffer
            ) {
                try {
                    Charsets.UTF_8.decode(messageBuffer).toString().let(::handleHostDataMessage)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            override fun onMessage(remoteDataTrack: RemoteDataTrack, message: String) {
                try {
                    handleHostDataMessage(message)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })

        override fun onDataTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            twilioException: TwilioException
        ) = Unit

        override fun onDataTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication,
            remoteDataTrack: RemoteDataTrack
        ) = Unit

        override fun onDataTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteDataTrackPublication: RemoteDataTrackPublication
        ) = Unit

        // Enable and disable both re-report the host's track with its current subscription state,
        // so the UI shows it only when subscribed.
        override fun onVideoTrackEnabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            remoteVideoTrackPublication.remoteVideoTrack?.let { remoteVideoTrack ->
                listener?.onRemoteVideoTrackChanged(remoteVideoTrack, remoteVideoTrackPublication.isTrackSubscribed)
            }
        }

        override fun onVideoTrackDisabled(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) {
            remoteVideoTrackPublication.remoteVideoTrack?.let { remoteVideoTrack ->
                listener?.onRemoteVideoTrackChanged(remoteVideoTrack, remoteVideoTrackPublication.isTrackSubscribed)
            }
        }

        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            listener?.onRemoteVideoTrackChanged(remoteVideoTrack, true)
        }

        override fun onVideoTrackSubscriptionFailed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            twilioException: TwilioException
        ) = Unit

        override fun onVideoTrackPublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) = Unit

        override fun onVideoTrackUnpublished(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication
        ) = Unit

        override fun onVideoTrackUnsubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            listener?.onRemoteVideoTrackChanged(remoteVideoTrack, false)
        }

        // Runs the interface's default handling first, then forwards the host's quality level to
        // the listener.
        override fun onNetworkQualityLevelChanged(
            remoteParticipant: RemoteParticipant,
            networkQualityLevel: NetworkQualityLevel
        ) = super.onNetworkQualityLevelChanged(remoteParticipant, networkQualityLevel).also {
            listener?.onRemoteNetworkQualityChanged(networkQualityLevel)
        }
    }
    private val focusChangeListener = OnAudioFocusChangeListener { onAudioFocusChange(it) }

    /**
     * Only informs the UI listener; room state is left unchanged.
     */
    fun notifyRoomTypeChanged(roomType: Type) {
        listener?.onRoomTypeSelected(roomType)
    }

    /**
     * Tells the listener first, then ends the session through changeRoomType, which tears down
     * only when the type matches the current one.
     */
    fun finishCall(roomType: Type) {
        listener?.onRoomTypeChanged(roomType)
        changeRoomType(roomType)
    }

    /**
     * Acts only when the given type is the current one or no room type is set. It drops the UI
     * listener and, if the host is still in the room, clears the host video. When audio focus is
     * already lost and this is not a configuration change, the session is torn down and marked for
     * resumption so a later joinRoom reports onCallStateUpdated.
     */
    fun leaveRoom(isChangingConfigurations: Boolean, roomType: Type) {
        takeIf {
            roomType == this.roomType || this.roomType == null
        }?.let {
            listener = null
            room?.let { room ->
                clearHostVideo(room
                    .remoteParticipants
                    ?.firstOrNull {
                        it.identity == hostParticipant?.identity
                    }
                    ?: return@let)
            }
            takeIf { focusLost && !isChangingConfigurations }?.also {
                changeRoomType(roomType = roomType)
                resumeOnFocus = true
            }
        }
    }

    /**
     * The service is both the context and the call listener; if a room is already joined, local
     * tracks are recreated under the service context and republished.
     */
    fun attachService(context: TwilioVideoCallService) {
        boundService = context
        callListener = context
        localParticipant?.also { setupLocalTracks(boundService ?: appContext, true) }
    }

    /**
     * Recreates the tracks under the application context, so they remain usable after the service
     * is gone.
     */
    fun detachService() {
        boundService = null
        callListener = null
        localParticipant?.also { setupLocalTracks(appContext, true) }
    }

    /**
     * A type equal to the current one (the default) tears the whole session down: it restores
     * audio unless focus is lost, disconnects, releases all tracks and sends a finished snapshot.
     * When a UI listener is still attached, fresh local tracks are then built for preview. Any
     * other type skips teardown. In both cases the call listener gets onRoomStarted with the
     * argument, which after teardown is still the old type. For example, changeRoomType() during a
     * GROUP_ROOM call disconnects and then reports GROUP_ROOM started.
     */
    fun changeRoomType(roomType: Type? = this.roomType) {
        if (roomType == this.roomType) {
            if (!focusLost) {
                restoreAudioState()
                resumeOnFocus = false
            }

            settings = null
            hostParticipant = null
            localParticipant = null
            room?.disconnect()
            room = null
            this.roomType = null
            roomListenerWrapper?.clearDispatcher()

            audioTrack?.release()
            audioTrack = null
            videoTrack?.release()
            videoTrack = null
            dataTrack?.release()
            dataTrack = null

            // Passing true marks the call finished whether or not a service is bound.
            listener?.onRoomUpdated(buildAfaRoom(true))

            listener?.also { setupLocalTracks(boundService ?: appContext, true) }
        }

        roomType?.also { callListener?.onRoomStarted(it) }
    }

    /**
     * Attaches the UI listener and returns the current snapshot without connecting; connecting is
     * done separately through connectToRoom. Existing tracks are kept, not recreated. If a room
     * exists, the host's first video track is replayed so the new listener can render it at once.
     */
    fun joinRoom(
        listener: TwilioLiveVideoPlayerListener,
        roomType: Type
    ): TwilioAfaRoom? {
        this.listener = listener
        this.roomType = roomType
        setupLocalTracks(boundService ?: appContext, false)
        enableSpeakerphone()

        room?.also {
            it.remoteParticipants?.find { participant ->
                participant.identity == hostParticipant?.identity
            }?.also { participant ->
                participant.remoteVideoTracks?.firstOrNull()?.let { publication ->
                    publication.remoteVideoTrack?.let { track ->
                        listener.onRemoteVideoTrackChanged(track, publication.isTrackSubscribed.isTrue())
                    }
                }
            }
        }

        if (focusLost) {
            // Re-request an existing focus request; acquire focus from scratch only when there is none
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest?.let { audioManager?.requestAudioFocus(it) }
                    ?: acquireAudioFocus(focusChangeListener)
            }
        } else if (resumeOnFocus) {
            listener.onCallStateUpdated()
            resumeOnFocus = false
        }

        return buildAfaRoom()
    }

    /**
     * The incoming settings replace the stored ones, except for groupRoomSettings, which is kept
     * from the previous value until a fresh group token supplies new ones. A room that exists and
     * is not disconnected is reused, so calling this twice does not open a second connection.
     */
    fun connectToRoom(settings: TwilioLiveVideoPlayerSettings): Single<TwilioAfaRoom> {
        this.settings = settings.copy(
            groupRoomSettings = this.settings?.groupRoomSettings
        )
        val room = room
        if (room != null && room.state != Room.State.DISCONNECTED) {
            return Single.just(buildAfaRoom())
        }
        return fetchTokenAndConnect()
            .map {
                buildAfaRoom()
            }
    }

    /**
     * Returns its argument. The flag goes to the live track, to settings (so a recreated audio
     * track starts with it) and to the listener. Host data messages also call this.
     */
    fun setLocalAudioEnabled(isEnabled: Boolean) = isEnabled.also {
        audioTrack?.enable(it)
        settings = settings?.copy(isLocalAudioEnabled = it)
        listener?.onLocalAudioEnabledChanged(it)
    }

    /**
     * Returns the camera source that was active before the flip. It requires that a camera
     * capturer was already created by setupLocalTracks.
     */
    fun flipCamera(): CameraCapturer.CameraSource {
        val cameraSource = cameraCapturer?.getCameraSource()
        cameraCapturer?.flipCamera()
        return cameraSource!!
    }

    fun setLocalParticipant(participant: LocalParticipant?) {
        localParticipant = participant
    }

    /**
     * Serialised as JSON and sent over the local data track; nothing is sent while no data track
     * exists.
     */
    fun sendHeartRate(heartRate: HeartRate) {
        val message = HeartRateMessage(
            heartRate = heartRate.value,
            zone = heartRate.heartRateIntensity,
            zoneColor = heartRate.zone.colorCode
        )
        dataTrack?.send(Gson().toJson(message))
    }

    fun switchRoomType(roomType: Type) = changeRoomType(roomType)

    /**
     * Reported only while a room type is set.
     */
    private fun notifyCallStatus(isCallConnected: Boolean) {
        roomType?.also { callListener?.onRoomConnectionChanged(it, isCallConnected) }
    }

    /**
     * isCallFinished defaults to true when no service is bound. Audio-enabled is taken from
     * settings first, then from the live track, then defaults to true. The host video is included
     * only when its first publication is subscribed. Building the participant list can also
     * register the host as a side effect of buildAfaParticipants.
     */
    private fun buildAfaRoom(isCallFinished: Boolean = boundService == null) = TwilioAfaRoom(
        afaParticipants = room?.remoteParticipants?.let(::buildAfaParticipants),
        state = room?.state ?: Room.State.DISCONNECTED,
        isLocalAudioEnabled = settings?.isLocalAudioEnabled
            ?: audioTrack
                ?.isEnabled
            ?: true,
        remoteVideoTrack = hostParticipant?.remoteVideoTracks
            ?.firstOrNull()
            ?.let { publication ->
                publication.takeIf {
                    it.isTrackSubscribed
                }?.remoteVideoTrack
            },
        localVideoTrack = videoTrack,
        localParticipant = localParticipant?.let(::buildAfaParticipant),
        hostParticipant = hostParticipant?.let(::buildAfaParticipant),
        isCallFinished = isCallFinished
    )

    /**
     * Handles both first connect and reconnect. When a service is bound, tracks are recreated so
     * they get published on the new local participant. The UI gets a room snapshot and then a
     * CONNECTED action for the local participant.
     */
    private fun handleRoomConnected(room: Room) {
        notifyCallStatus(true)
        localParticipant = room.localParticipant
        boundService?.also { setupLocalTracks(boundService ?: appContext, true) }
        localParticipant?.setListener(object : LocalParticipant.Listener {
            override fun onAudioTrackPublicationFailed(
                localParticipant: LocalParticipant,
                localAudioTrack: LocalAudioTrack,
                twilioException: TwilioException
            ) = Unit

            override fun onVideoTrackPublicationFailed(
                localParticipant: LocalParticipant,
                localVideoTrack: LocalVideoTrack,
                twilioException: TwilioException
            ) = Unit

            override fun onAudioTrackPublished(
                localParticipant: LocalParticipant,
                localAudioTrackPublication: LocalAudioTrackPublication
            ) = Unit

            override fun onVideoTrackPublished(
                localParticipant: LocalParticipant,
                localVideoTrackPublication: LocalVideoTrackPublication
            ) = Unit

            override fun onDataTrackPublicationFailed(
                localParticipant: LocalParticipant,
                localDataTrack: LocalDataTrack,
                twilioException: TwilioException
            ) = Unit

            override fun onDataTrackPublished(
                localParticipant: LocalParticipant,
                localDataTrackPublication: LocalDataTrackPublication
            ) = Unit

            override fun onNetworkQualityLevelChanged(
                localParticipant: LocalParticipant,
                networkQualityLevel: NetworkQualityLevel
            ) = super.onNetworkQualityLevelChanged(localParticipant, networkQualityLevel).also {
                listener?.onLocalNetworkQualityChanged(networkQualityLevel)
            }
        })
        listener?.onRoomUpdated(buildAfaRoom())
        val participants = buildAfaParticipants(room.remoteParticipants)
        localParticipant?.let(::buildAfaParticipant)?.also {
            listener?.onParticipantAction(
                room,
                participants,
                it,
                AfaParticipant.Action.CONNECTED
            )
        }
    }

    /**
     * The first non-null field wins, in this order: isVolumeEnabled applies to this user
     * unconditionally, while the enable and disable fields act only when their value equals the
     * full local identity string. For example, {"disableAudioForUser": id} mutes the microphone
     * only on the device whose identity is exactly id.
     */
    private fun handleHostDataMessage(message: String) {
        val hostMessage = gson.fromJson(message, HostDataTrackMessage::class.java)
        when {
            hostMessage.isVolumeEnabled != null -> setLocalAudioEnabled(hostMessage.isVolumeEnabled!!)
            hostMessage.enableAudioForUser != null -> {
                if (hostMessage.enableAudioForUser == localParticipant?.identity) setLocalAudioEnabled(true)
            }
            hostMessage.disableAudioForUser != null -> {
                if (hostMessage.disableAudioForUser == localParticipant?.identity) setLocalAudioEnabled(false)
            }
        }
    }

    private fun enableSpeakerphone() {
        audioManager?.isSpeakerphoneOn = true
    }

    /**
     * Reports not-connected and takes audio focus before connecting. Video.connect returns the
     * Room immediately, and the outcome arrives later through the dispatcher. Each connection gets
     * a new wrapper, and the previous wrapper's dispatcher is cleared first.
     */
    private fun openRoom(
        accessToken: String,
        roomName: String
    ): Room {
        notifyCallStatus(false)
        acquireAudioFocus(focusChangeListener)

        ConnectOptions.Builder(accessToken)
            .roomName(roomName)
            .networkQualityConfiguration(
                NetworkQualityConfiguration(NETWORK_QUALITY_VERBOSITY_MINIMAL, NETWORK_QUALITY_VERBOSITY_MINIMAL)
            )
            .enableNetworkQuality(true)
            .build()
            .also {
                roomListenerWrapper?.clearDispatcher()
                roomListenerWrapper = RoomListenerWrapper(createRoomListener())
                room = Video.connect(appContext, it, roomListenerWrapper!!)
            }

        return room!!
    }

    /**
     * Video is pushed only if the host's first publication is already subscribed; later changes
     * come through hostParticipantListener.
     */
    private fun setupHostParticipant(hostParticipant: RemoteParticipant) {
        hostParticipant.remoteVideoTracks?.firstOrNull()?.also publication@{ publication ->
            if (!publication.isTrackSubscribed) return@publication
            publication.remoteVideoTrack?.let { videoTrack ->
                listener?.onRemoteVideoTrackChanged(videoTrack, true)
            }
        }
        hostParticipant.setListener(hostParticipantListener)
        listener?.onHostParticipantChanged(buildAfaParticipant(hostParticipant))
    }

    /**
     * Maps each remote participant, registering the first HOST-typed one as host, and appends the
     * local participant at the end if one is set. For example, remotes [A (host), B] with local L
     * give [A, B, L], and A becomes hostParticipant if none was known.
     */
    private fun buildAfaParticipants(participants: List<RemoteParticipant>) = participants.map {
        it.let(::buildAfaParticipant).also { participant ->
            if (participant.type == AfaParticipant.Type.HOST && hostParticipant == null) {
                setupHostParticipant(it)
                hostParticipant = it
            }
        }
    }.let { participants ->
        localParticipant?.let(::buildAfaParticipant)
            ?.let {
                participants.plus(it)
            } ?: participants
    }

    private fun createRoomListener() = object : RoomListenerWrapper.Dispatcher {
        override fun onConnected(room: Room) = handleRoomConnected(room)

        override fun onReconnected(room: Room) = handleRoomConnected(room)

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            listener?.onRoomUpdated(buildAfaRoom())
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            listener?.onError(twilioException)
        }

        // When resumeOnFocus is set, the focus-loss path has already torn the session down and is
        // waiting to resume, so nothing is repeated here.
        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            if (!resumeOnFocus) {
                localParticipant = null
                changeRoomType(roomType)
                listener?.onRoomUpdated(buildAfaRoom(boundService == null))
            }
        }

        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
            listener?.onParticipantAction(
                room,
                buildAfaParticipants(
                    room.remoteParticipants.orEmpty()
                ),
                buildAfaParticipant(participant),
                AfaParticipant.Action.CONNECTED
            )
        }

        // The host is cleared only when the leaving participant parses as HOST and has the stored
        // host's identity; any other HOST-typed participant leaving keeps the current host.
        override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
            buildAfaParticipant(participant).let {
                if (it.type == AfaParticipant.Type.HOST && participant.identity == hostParticipant?.identity) {
                    clearHostVideo(participant)
                    hostParticipant = null
                }

                listener?.onParticipantAction(
                    room,
                    buildAfaParticipants(
                        room.remoteParticipants.orEmpty()
                    ),
                    it,
                    AfaParticipant.Action.DISCONNECTED
                )
            }
        }

        override fun onRecordingStarted(room: Room) = Unit

        override fun onRecordingStopped(room: Room) = Unit
    }

    /**
     * Reports the host's first video track as no longer shown and tells the UI there is no host.
     */
    private fun clearHostVideo(hostParticipant: RemoteParticipant) {
        hostParticipant.remoteVideoTracks?.firstOrNull()?.remoteVideoTrack?.also {
            listener?.onRemoteVideoTrackChanged(it, false)
        }
        listener?.onHostParticipantChanged(null)
    }

    /**
     * Permissions are checked against the given context. With shouldRecreate, every existing track
     * is unpublished and released first. Audio and video are created only when their permission is
     * granted, and a data track is always created. Every track present is then published on the
     * local participant if one is set, so before connecting the tracks only serve local preview.
     */
    private fun setupLocalTracks(context: Context, shouldRecreate: Boolean) {
        val cameraGranted = RuntimePermissionUtils.getDeniedPermissions(context, Manifest.permission.CAMERA).isEmpty()
        val micGranted = RuntimePermissionUtils.getDeniedPermissions(context, Manifest.permission.RECORD_AUDIO).isEmpty()

        if (shouldRecreate) {
            audioTrack?.also { localParticipant?.unpublishTrack(it) }
            audioTrack?.release()
            audioTrack = null
            videoTrack?.also { localParticipant?.unpublishTrack(it) }
            videoTrack?.release()
            videoTrack = null
            dataTrack?.also { localParticipant?.unpublishTrack(it) }
            dataTrack?.release()
            dataTrack = null
        }

        if (audioTrack == null && micGranted) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioTrack = LocalAudioTrack.create(
                context,
                settings?.isLocalAudioEnabled ?: true
            )
        }

        if (videoTrack == null && cameraGranted) {
            // Reuses the previous capturer's source so a flipped camera survives recreation; with
            // no earlier capturer, the front camera is used when available, otherwise the back
            // camera.
            val cameraSource = cameraCapturer?.getCameraSource() ?: pickCameraSource()
            cameraCapturer = CameraCapturerCompat(context, cameraSource)
            videoTrack = LocalVideoTrack.create(context, true, cameraCapturer!!.videoCapturer)
        }

        if (dataTrack == null) {
            dataTrack = LocalDataTrack.create(context)
        }

        videoTrack?.also {
            listener?.onLocalVideoTrackAdded(it)
        }

        audioTrack?.also {
            localParticipant?.publishTrack(it)
        }

        videoTrack?.also {
            localParticipant?.publishTrack(it)
        }

        dataTrack?.also {
            localParticipant?.publishTrack(it)
        }
    }

    /**
     * On O and later a transient voice-communication request that accepts delayed gain is built
     * and stored. The older call passes no listener, so onAudioFocusChange can be reached only on
     * O and later.
     */
    private fun requestAudioFocus(audioFocusChangeListener: OnAudioFocusChangeListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            focusRequest = AudioFocusRequest.Builder(AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build().also { focusRequest ->
                    audioManager?.requestAudioFocus(focusRequest)
                }
        } else {
            audioManager?.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    /**
     * On O and later, a stored request makes this return at once, so the saved mode and mute state
     * are not overwritten by a repeated call; restoreAudioState clears the request so the next
     * call runs again.
     */
    private fun acquireAudioFocus(
        audioFocusChangeListener: OnAudioFocusChangeListener
    ) {
        if (focusRequest != null) return
        audioManager?.apply {
            previousAudioMode = mode
            this@TwilioLiveVideoPlayer.requestAudioFocus(audioFocusChangeListener)
            mode = AudioManager.MODE_IN_COMMUNICATION
            wasMicMuted = isMicrophoneMute
            isMicrophoneMute = false
        }
    }

    /**
     * Undoes acquireAudioFocus in reverse: mode, then focus, then microphone mute.
     */
    private fun restoreAudioState() {
        audioManager?.apply {
            mode = previousAudioMode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest?.also {
                    abandonAudioFocusRequest(it)
                }
                focusRequest = null
            } else {
                abandonAudioFocus(null)
            }
            isMicrophoneMute = wasMicMuted
        }
    }

    /**
     * Requires settings, which connectToRoom always sets first. For group rooms, the fetched group
     * settings are stored before the room opens, so buildAfaParticipant can split identities using
     * their delimiter.
     */
    private fun fetchTokenAndConnect(): Single<Room> = settings!!.let {
        when (it.roomType) {
            Type.GROUP_ROOM -> videoChatRepo.fetchGroupTwilioAccessToken(it.roomName)
                .flatMap { groupRoomSettings ->
                    settings = settings?.copy(groupRoomSettings = groupRoomSettings)
                    Single.just(
                        openRoom(
                            accessToken = groupRoomSettings.token,
                            roomName = it.roomName
                        )
                    ).subscribeOn(AndroidSchedulers.mainThread())
                }
            else -> videoChatRepo.fetchTwilioAccessToken(it.roomName)
                .flatMap { accessToken ->
                    Single.just(
                        openRoom(
                            accessToken = accessToken,
                            roomName = it.roomName
                        )
                    ).subscribeOn(AndroidSchedulers.mainThread())
                }
        }
    }

    private fun pickCameraSource() = CameraSource.FRONT_CAMERA
        .takeIf(CameraCapturer::isSourceAvailable) ?: CameraSource.BACK_CAMERA

    /**
     * The identity is split by the group-room delimiter when one exists, otherwise used whole:
     * segment 0 is the user id (0 if not numeric), segment 1 the type, segment 2 the display name.
     * For example, with delimiter "_", "42_host_Ann" gives id 42, type HOST and name "Ann", unless
     * 42 is the session user, who is always LOCAL. A bare "42" from someone else becomes HOST. A
     * type segment that matches no enum constant makes valueOf throw.
     */
    private fun buildAfaParticipant(participant: Participant): AfaParticipant {
        val delimitedLabel = settings
            ?.groupRoomSettings
            ?.delimiter
            ?.let { delimiter ->
                participant.identity.split(delimiter)
            } ?: listOf(participant.identity)
        val userId = delimitedLabel[0].toIntOrNull() ?: 0
        val isLocalParticipant = userId == userSession.userId
        val userTypeStr = delimitedLabel.getOrNull(1)
        val displayName = delimitedLabel.getOrNull(2) ?: if (isLocalParticipant) {
            userSession.requireUser().fullName
        } else {
            settings?.remoteUser?.fullName
        } ?: ""
        val userType = when {
            isLocalParticipant -> AfaParticipant.Type.LOCAL
            userTypeStr != null -> AfaParticipant.Type.valueOf(userTypeStr.uppercase())
            else -> AfaParticipant.Type.HOST
        }

        return AfaParticipant(
            type = userType,
            id = userId,
            name = displayName,
            photoUrl = userRepo.buildAfaPhotoUrl(userId),
            networkQualityLevel = participant.networkQualityLevel
        )
    }

    /**
     * On loss, resumption is planned only when no UI listener is attached and the room is not
     * disconnected; a null room also counts, since its state compares as null. In that case the
     * session is torn down at once. On gain, a pending resumption is reported only if a listener
     * is attached; otherwise the flag waits for joinRoom.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT -> {
                focusLost = true

                resumeOnFocus = room?.state != Room.State.DISCONNECTED &&
                        listener == null

                if (resumeOnFocus) {
                    changeRoomType()
                }
            }
            AUDIOFOCUS_GAIN, AUDIOFOCUS_GAIN_TRANSIENT -> {
                focusLost = false
                if (resumeOnFocus) {
                    listener?.also {
                        it.onCallStateUpdated()
                        resumeOnFocus = false
                    }
                }
            }
        }
    }

    /**
     * Selects the token endpoint in fetchTokenAndConnect, and it is compared to decide whether
     * changeRoomType and leaveRoom act.
     */
    enum class Type { GROUP_ROOM, P2P_ROOM }
}

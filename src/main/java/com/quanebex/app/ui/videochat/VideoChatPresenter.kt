/*
 * Runs a one-to-one video call screen. It connects to a peer-to-peer Twilio room and copies room,
 * participant, audio and heart-rate changes into an immutable VideoChatVM, then hands each new
 * copy to the view through renderState. Room events arrive through the listener built in
 * createTwilioRoomListener. connectToRoom returns a single whose in-flight state is reported
 * through loadingActionCounter. Heart-rate readings from HeartRateConnectionManager get an
 * intensity once the user's birth date is known, and are both rendered and sent into the call.
 * Joining happens only after permission results are in, and every pause calls leaveRoom.
 */
package com.quanebex.app.ui.videochat

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager
import com.quanebex.app.bluetoothlegatt.HeartRateDeviceListener
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.VideoChatRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.model.HeartRate
import com.quanebex.app.network.ServiceError
import com.quanebex.app.twilio.AfaParticipant
import com.quanebex.app.twilio.TwilioAfaRoom
import com.quanebex.app.twilio.TwilioLiveVideoPlayer
import com.quanebex.app.twilio.TwilioLiveVideoPlayerListener
import com.quanebex.app.twilio.TwilioLiveVideoPlayerSettings
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.twilio.video.LocalVideoTrack
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.Room
import com.twilio.video.VideoTrack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.LocalDate

class VideoChatPresenter(
        val userSession: UserSession,
        private val videoChatRepo: VideoChatRepo,
        private val userRepo: UserRepo,
        val twilioVideoPlayer: TwilioLiveVideoPlayer,
        private val connectionManager: HeartRateConnectionManager,
        private val model: VideoChatModel
) : MvpPresenter<VideoChatPresenter.View>(), HeartRateDeviceListener {
    /**
     * Non-null only while a host-departure countdown is pending. startDisconnectTimer checks it so
     * timers never stack, and cancelDisconnectTimer stops the timer and clears this field.
     */
    private var disconnectTimer: CountDownTimer? = null
    /**
     * Keeps the birth date picker to at most one showing per presenter, since heart-rate readings
     * keep arriving while no birth date is set.
     */
    private var birthDatePromptShown = false

    /**
     * The screen's single state object. It is only ever replaced by copies, and most changes are
     * followed by renderViewModel so the view draws the latest copy.
     */
    private var viewModel = VideoChatVM(
            remoteUser = model.remoteUser,
            isCoachMode = isCoach(),
            showHeartRateMonitor = userSession.settings.features.isHeartMonitorsEnabled
    )

    /**
     * Sets isFetchingToken to true when a counted request starts and back to false when it stops,
     * re-rendering on each change. connectToRoom attaches it through actionCounter.
     */
    private val loadingActionCounter = ActionCounter(
            startListener = {
                viewModel = viewModel.copy(isFetchingToken = true)
                renderViewModel()
            }, stopListener = {
        viewModel = viewModel.copy(isFetchingToken = false)
        renderViewModel()
    })

    private fun showLocalVideo(localVideoTrack: LocalVideoTrack) {
        view?.displayLocalVideo(localVideoTrack)
    }

    private fun showRemoteVideo(remoteVideoTrack: VideoTrack) {
        view?.displayRemoteVideo(remoteVideoTrack)
    }

    /**
     * joinRoom may return null. Only a returned room is copied into the view model; otherwise
     * state arrives later through the listener registered here.
     */
    private fun joinExistingRoom() {
        twilioVideoPlayer.joinRoom(
                listener = createTwilioRoomListener(),
                roomType = TwilioLiveVideoPlayer.Type.P2P_ROOM
        )?.let { room ->
            updateRoomState(room)
        }
    }

    @SuppressLint("CheckResult")
    private fun connectToRoom() {
        // Clears any earlier error before each attempt. This change is not rendered on its own; it
        // shows up with the next render after success or failure.
        viewModel = viewModel.copy(
                error = null
        )

        val settings = TwilioLiveVideoPlayerSettings(
                roomName = model.chatSessionId,
                roomType = TwilioLiveVideoPlayer.Type.P2P_ROOM,
                isLocalAudioEnabled = viewModel.isLocalAudioEnabled,
                remoteUser = model.remoteUser
        )

        // Results are observed on the main thread because both branches write viewModel and call
        // the view. On failure the error is shown once through showError and also kept in the view
        // model.
        twilioVideoPlayer.connectToRoom(settings)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingActionCounter)
                .subscribeBy(
                        onSuccess = { room ->
                            updateRoomState(room)
                        },
                        onError = { error ->
                            view?.showError(ServiceError(ServiceError.Type.Reading, error))
                            viewModel = viewModel.copy(
                                    error = error
                            )
                            renderViewModel()
                        }
                )
    }

    /**
     * Each call builds a new listener object. Its callbacks read and replace the presenter's
     * viewModel, so they share state with every other method here.
     */
    private fun createTwilioRoomListener() = object : TwilioLiveVideoPlayerListener {
        override fun onRemoteNetworkQualityChanged(networkQualityLevel: NetworkQualityLevel) {
            // When no host is known yet, hostParticipant stays null and this quality level is
            // dropped. The local quality callback below behaves the same way.
            viewModel = viewModel.copy(
                    hostParticipant = viewModel.hostParticipant?.copy(
                            networkQualityLevel = networkQualityLevel
                    )
            )

            renderViewModel()
        }

        override fun onLocalNetworkQualityChanged(networkQualityLevel: NetworkQualityLevel) {
            viewModel = viewModel.copy(
                    localParticipant = viewModel.localParticipant?.copy(
                            networkQualityLevel = networkQualityLevel
                    )
            )

            renderViewModel()
        }

        // Any call-state update starts a fresh connection attempt. onRoomTypeSelected does the
        // same, but only for the P2P type.
        override fun onCallStateUpdated() {
            connectToRoom()
        }

        override fun onRoomTypeSelected(type: TwilioLiveVideoPlayer.Type) {
            if (type == TwilioLiveVideoPlayer.Type.P2P_ROOM) {
                connectToRoom()
            }
        }

        override fun onRoomTypeChanged(type: TwilioLiveVideoPlayer.Type) {
            if (type == TwilioLiveVideoPlayer.Type.P2P_ROOM) {
                view?.close()
            }
        }

        override fun onRoomUpdated(room: TwilioAfaRoom) {
            updateRoomState(room)
        }

        // The player is switched back to P2P and the error is stored. renderViewModel is not
        // called here; the user sees the error only through showError.
        override fun onError(error: Exception) {
            twilioVideoPlayer.changeRoomType(TwilioLiveVideoPlayer.Type.P2P_ROOM)

            viewModel = viewModel.copy(
                    error = error
            )

            view?.showError(ServiceError(ServiceError.Type.Reading, error))
        }

        override fun onLocalVideoTrackAdded(localVideoTrack: LocalVideoTrack) {
            showLocalVideo(localVideoTrack)
        }

        // The view adds or removes the track, then the unchanged view model is rendered again.
        override fun onRemoteVideoTrackChanged(videoTrack: RemoteVideoTrack, isSubscribed: Boolean) {
            if (isSubscribed) showRemoteVideo(videoTrack)
            else view?.removeRemoteVideo(videoTrack)

            renderViewModel()
        }

        override fun onLocalAudioEnabledChanged(isLocalAudioEnabled: Boolean) {
            viewModel = viewModel.copy(
                    isLocalAudioEnabled = isLocalAudioEnabled
            )

            renderViewModel()
        }

        override fun onHostParticipantChanged(host: AfaParticipant?) {
            // True when the host goes from present to null, and it stays true for further null
            // updates after a departure. For example, host A followed by null gives true and
            // starts the timer. A second null keeps it true, and startDisconnectTimer does nothing
            // because a timer already exists. When host B arrives the flag becomes false and the
            // timer is cancelled.
            val isRemoteUserLeftCall = (viewModel.hostParticipant != null && host == null)
                    || (viewModel.isRemoteUserLeftChat && host == null)

            viewModel = viewModel.copy(
                    hostParticipant = host,
                    isRemoteUserLeftChat = isRemoteUserLeftCall
            )

            if (isRemoteUserLeftCall) {
                startDisconnectTimer()
            } else {
                cancelDisconnectTimer()
            }

            renderViewModel()
        }

    }

    private fun isCoach(): Boolean {
        return userSession.isCoach
    }

    private fun startDisconnectTimer() {
        if (disconnectTimer == null) {
            // Both the duration and the tick interval are 5 × 60 × 1000 = 300000 ms, so only
            // onFinish matters. If no host returns within that time, the player type goes back to
            // P2P and the state is marked DISCONNECTED.
            disconnectTimer = object : CountDownTimer(5 * 60 * 1000, 5 * 60 * 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    twilioVideoPlayer.changeRoomType(TwilioLiveVideoPlayer.Type.P2P_ROOM)
                    viewModel = viewModel.copy(
                            roomConnectionState = Room.State.DISCONNECTED
                    )

                    renderViewModel()
                }
            }.start()
        }

    }

    private fun cancelDisconnectTimer() {
        disconnectTimer?.cancel()
        disconnectTimer = null
    }

    private fun renderViewModel() {
        view?.renderState(viewModel)
    }

    /**
     * Copies all five room fields in one step, replacing any participant or audio values set
     * earlier by listener callbacks.
     */
    private fun updateRoomState(room: TwilioAfaRoom) {
        viewModel = viewModel.copy(
                roomConnectionState = room.state,
                hostParticipant = room.hostParticipant,
                localParticipant = room.localParticipant,
                isCallFinished = room.isCallFinished,
                isLocalAudioEnabled = room.isLocalAudioEnabled
        )

        renderViewModel()
    }

    override fun onAttachView(view: View) {

        // The room is rejoined only on a re-attach with permissions already granted. On first
        // attach the view asks for permissions and waits for onPermissionsResult.
        if (!isFirstAttach() && viewModel.arePermissionsGranted()) {
            joinExistingRoom()

            if (model.shouldConnect && !viewModel.isCallFinished) {
                connectToRoom()
            }
        } else {
            view.requestCallPermissions()
        }

        // The heart-rate listener is registered on every attach, whichever branch ran above.
        connectionManager.registerDeviceListener(this)
        loadingActionCounter.dispatchListener()
    }

    fun onDeclineClicked() {
        view?.close()
    }

    fun onHeartRateClicked() {
        view?.openHeartRateMonitor()
    }

    fun reconnect() {
        connectToRoom()
    }

    fun toggleMicrophone() {
        // The value returned by setLocalAudioEnabled is stored, not the requested value. The
        // toggle therefore shows what the player reports after the call.
        val isEnabled = twilioVideoPlayer.setLocalAudioEnabled(!viewModel.isLocalAudioEnabled)

        viewModel = viewModel.copy(
                isLocalAudioEnabled = isEnabled
        )

        renderViewModel()
    }

    fun onPermissionsResult(isCameraPermissionGranted: Boolean, isMicrophonePermissionGranted: Boolean) {
        viewModel = viewModel.copy(
                isCameraPermissionGranted = isCameraPermissionGranted,
                isMicrophonePermissionGranted = isMicrophonePermissionGranted
        )

        // The player joins whatever the permission results are. A new connection is also requested
        // only when the model asks for one and the call has not finished.
        joinExistingRoom()

        if (model.shouldConnect && !viewModel.isCallFinished) {
            connectToRoom()
        }
    }

    /**
     * When the heart-rate device disconnects, the reading is cleared, so the view shows no value
     * rather than a stale one.
     */
    override fun onDisconnected() {
        viewModel = viewModel.copy(
                heartRate = null
        )

        renderViewModel()
    }

    override fun onHeartRateChanged(bpm: Int?) {
        // The birth date is read again on every reading, so a date saved through onBirthDatePicked
        // takes effect at once.
        val birthDate = userSession.requireUser().birthDate

        if (birthDate == null && !birthDatePromptShown) {
            view?.showBirthDatePicker()
            birthDatePromptShown = true
        }

        // Intensity needs both a bpm and a birth date. For example, bpm 140 with no birth date
        // gives HeartRate(140, null), and the picker is shown once.
        val intensity = bpm?.let {
            birthDate?.let {
                HeartRate.Zone.heartRateIntensity(bpm, it)
            }
        }

        val heartRate = HeartRate(
                value = bpm,
                heartRateIntensity = intensity
        )

        viewModel = viewModel.copy(
                heartRate = heartRate
        )

        renderViewModel()
        // The reading is sent into the call after rendering, including when bpm is null.
        twilioVideoPlayer.sendHeartRate(heartRate)
    }

    override fun onPause() {
        super.onPause()

        // The room is left on every pause; a configuration change keeps it.
        twilioVideoPlayer.leaveRoom(
                isChangingConfigurations = isChangingConfigurations,
                roomType = TwilioLiveVideoPlayer.Type.P2P_ROOM
        )

        // Only when the screen is finishing is the room type reset to P2P and the heart-rate
        // service stopped. A plain pause leaves both alone.
        if (isFinishing) {
            twilioVideoPlayer.changeRoomType(TwilioLiveVideoPlayer.Type.P2P_ROOM)
            connectionManager.stopService()
        }
    }

    /**
     * Builds a copy of the current user with the new birth date and saves it. When the save
     * succeeds, the local session is updated, and the last known bpm is replayed through
     * onHeartRateChanged so its intensity is computed right away instead of waiting for the next
     * reading.
     */
    fun onBirthDatePicked(birthDate: LocalDate) {
        val user = User.Builder(userSession.requireUser())
                .setBirthDate(birthDate)
                .build()

        userRepo.updatePersonalInfo(user)
                .doOnSuccess {
                    //updating local userSession
                    userSession.updateUser { builder ->
                        builder.setBirthDate(user.birthDate)
                    }

                    viewModel.heartRate?.value?.let {
                        onHeartRateChanged(it)
                    }
                }
                .subscribe()
    }

    fun switchCamera() {
        // Flips the camera; the source in use before the flip is not needed here.
        twilioVideoPlayer.flipCamera()
    }

    /**
     * Everything the presenter asks of the screen. renderState receives the full view model each
     * time, while video tracks, errors, permissions and navigation use separate calls.
     */
    interface View : MvpView {
        fun displayLocalVideo(localVideoTrack: LocalVideoTrack)
        fun displayRemoteVideo(remoteVideoTrack: VideoTrack)

        fun removeRemoteVideo(videoTrack: VideoTrack)
        fun requestCallPermissions()
        fun renderState(viewModel: VideoChatVM)
        fun showError(error: ServiceError)
        fun close()
        fun openHeartRateMonitor()
        fun showBirthDatePicker()
    }

    companion object {
    }
}

/*
 * Runs a group video call screen: it holds one immutable VideoGroupChatVM, replaces it with a
 * modified copy whenever the Twilio player listener, the heart-rate device, a user action or a
 * lifecycle event reports a change, and hands it to the view through renderState. After
 * permissions are known it joins any group room the player returns and, unless the call is
 * finished or the host has left, connects to the room named by the model's virtual room id while a
 * loading counter toggles the fetching flag. A host departure starts a five-minute timer that
 * marks the room disconnected, and a host return cancels it. Heart-rate readings get an intensity
 * zone from the user's birth date, are shown, and are sent into the room.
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
import com.quanebex.app.twilio.TwilioLiveVideoPlayer.Type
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

/**
 * This class is responsible for providing logic flow for Group video chat call
 */
class VideoGroupChatPresenter constructor(
  val userSession: UserSession,
  private val videoChatRepo: VideoChatRepo,
  private val userRepo: UserRepo,
  val twilioVideoPlayer: TwilioLiveVideoPlayer,
  private val connectionManager: HeartRateConnectionManager,
  private val model: VideoGroupChatModel
) : MvpPresenter<VideoGroupChatPresenter.View>(), HeartRateDeviceListener {
  /**
   * The single screen state; every change swaps in a copy, and the view sees it only after
   * renderViewModel runs. Initial values come from the model and the heart-monitor feature flag.
   */
  private var viewModel = VideoGroupChatVM(
    sessionName = model.sessionName,
    shouldConnect = model.shouldConnect,
    showHeartRateMonitor = userSession.settings.features.isHeartMonitorsEnabled
  )

  /**
   * Non-null only while the host-left countdown runs; startTimeout checks it to avoid a second
   * timer.
   */
  private var countDownTimer: CountDownTimer? = null
  /**
   * Keeps the birth date picker to one showing per presenter, even while readings keep arriving
   * without a birth date.
   */
  private var birthDatePrompted = false
  /**
   * Wraps the connect request so isFetchingToken is true while it runs and false once it stops,
   * with a render after each change.
   */
  private val loadingActionCounter: ActionCounter = ActionCounter(
    startListener = {
      viewModel = viewModel.copy(isFetchingToken = true)
      renderViewModel()
    },
    stopListener = {
      viewModel = viewModel.copy(isFetchingToken = false)
      renderViewModel()
    }
  )

  /**
   * Receives group room events from the player; it is passed to joinRoom in attachExistingRoom and
   * connectToVideoPlayer.
   */
  private val twilioRoomListener = object : TwilioLiveVideoPlayerListener {
    override fun onRoomTypeSelected(type: TwilioLiveVideoPlayer.Type) {
      // Only a group room selection starts a connect; other room types are ignored.
      if (type == Type.GROUP_ROOM) connectToVideoPlayer()
    }

    override fun onRoomTypeChanged(type: TwilioLiveVideoPlayer.Type) {
      if (type == Type.GROUP_ROOM) view?.close()
    }

    override fun onRoomUpdated(afaRoom: TwilioAfaRoom) {
      applyRoom(afaRoom)
    }

    override fun onLocalAudioEnabledChanged(isLocalAudioEnabled: Boolean) {
      viewModel = viewModel.copy(
        isLocalAudioEnabled = isLocalAudioEnabled
      )
      renderViewModel()
    }

    override fun onError(exception: Exception) {
      // The error is stored but not rendered here; the player is switched to the group room type
      // and the error is shown as a reading ServiceError.
      viewModel = viewModel.copy(error = exception)
      twilioVideoPlayer.changeRoomType(Type.GROUP_ROOM)
      view?.showError(ServiceError(ServiceError.Type.Reading, exception))
    }

    override fun onHostParticipantChanged(afaParticipant: AfaParticipant?) {
      // True only when the new host is null and a host was present before or the flag was already
      // set. For example, host present then null gives true and starts the timer, a host arriving
      // gives false and cancels it, and null to null with no earlier host gives false.
      val shouldSetHostLeftChatFlagAsTrue =
        (viewModel.hostParticipant != null || viewModel.isHostLeftChat) && afaParticipant == null
      viewModel = viewModel.copy(
        hostParticipant = afaParticipant,
        isHostLeftChat = shouldSetHostLeftChatFlagAsTrue
      )
      if (shouldSetHostLeftChatFlagAsTrue) {
        startTimeout()
      } else {
        cancelTimeoutTimer()
      }
      renderViewModel()
    }

    override fun onLocalVideoTrackAdded(localVideoTrack: LocalVideoTrack) {
      showLocalVideo(localVideoTrack)
    }

    override fun onParticipantAction(
      room: Room,
      allParticipants: List<AfaParticipant>,
      afaParticipant: AfaParticipant,
      action: AfaParticipant.Action
    ) {
      // The whole participant list is replaced with the one given, then the view reacts to the
      // single action before the full render.
      viewModel = viewModel.copy(participantsList = allParticipants)
      view?.onParticipantAction(afaParticipant, action)
      renderViewModel()
    }

    override fun onLocalNetworkQualityChanged(localNetworkQuality: NetworkQualityLevel) {
      // With no local participant yet the copy stays null, so the quality update is dropped.
      viewModel = viewModel.copy(
        localParticipant = viewModel.localParticipant?.copy(
          networkQualityLevel = localNetworkQuality
        )
      )
      renderViewModel()
    }

    override fun onRemoteNetworkQualityChanged(remoteNetworkQuality: NetworkQualityLevel) {
      // Same as the local case: with no host participant the remote quality is dropped.
      viewModel = viewModel.copy(
        hostParticipant = viewModel.hostParticipant?.copy(
          networkQualityLevel = remoteNetworkQuality
        )
      )
      renderViewModel()
    }

    override fun onRemoteVideoTrackChanged(videoTrack: RemoteVideoTrack, isSubscribed: Boolean) {
      // Subscribed tracks are shown and unsubscribed ones removed, followed by a render in both
      // cases.
      if (isSubscribed) {
        showRemoteVideo(videoTrack)
      } else {
        view?.removeRemoteVideo(videoTrack)
      }
      renderViewModel()
    }
  }

  private fun showLocalVideo(localVideoTrack: LocalVideoTrack) {
    view?.showLocalVideo(localVideoTrack)
  }

  /**
   * When joinRoom returns a room its state is applied at once; null leaves the view model
   * unchanged.
   */
  private fun attachExistingRoom() {
    val twilioAfaRoom = twilioVideoPlayer.joinRoom(twilioRoomListener, Type.GROUP_ROOM)
    twilioAfaRoom?.let { applyRoom(it) }
  }

  @SuppressLint("CheckResult")
  private fun connectToVideoPlayer() {
    // Clears the previous error before a new attempt; it is rendered with the next applyRoom or
    // error.
    viewModel = viewModel.copy(error = null)
    val twilioAfaRoom = twilioVideoPlayer.joinRoom(twilioRoomListener, Type.GROUP_ROOM)
    twilioAfaRoom?.let { applyRoom(it) }
    // No new connect is made while the host-left flag is set, though the joined room above is
    // still applied.
    if (!viewModel.isHostLeftChat) {
      // Results are observed on the main thread so the view model and the view are updated there,
      // and the action counter marks the request's start and end.
      twilioVideoPlayer
        .connectToRoom(
          TwilioLiveVideoPlayerSettings(
            roomName = model.virtualRoomId,
            roomType = Type.GROUP_ROOM,
            isLocalAudioEnabled = viewModel.isLocalAudioEnabled
          )
        )
        .observeOn(AndroidSchedulers.mainThread())
        .actionCounter(loadingActionCounter)
        .subscribeBy(
          onError = { error ->
            view?.showError(
              ServiceError(
                ServiceError.Type.Reading,
                error
              )
            )
            viewModel = viewModel.copy(error = error)
            renderViewModel()
          },
          onSuccess = {
            applyRoom(it)
          }
        )
    }
  }

  private fun startTimeout() {
    // Only the first host-left event starts a timer, so repeated events keep the original
    // deadline. With interval equal to duration, onFinish runs after 300000 ms, resets the room
    // type and marks the room DISCONNECTED.
    if (countDownTimer == null) {
      // Single five-minute countdown with no intermediate ticks
      countDownTimer = object : CountDownTimer(300_000L, 300_000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
          twilioVideoPlayer.changeRoomType(Type.GROUP_ROOM)
          viewModel = viewModel.copy(roomConnectionState = Room.State.DISCONNECTED)
          renderViewModel()
        }
      }.start()
    }
  }

  private fun cancelTimeoutTimer() {
    countDownTimer?.cancel()
    // Clearing the reference lets the next host departure start a fresh timer.
    countDownTimer = null
  }

  private fun showRemoteVideo(videoTrack: VideoTrack) {
    view?.showRemoteVideo(videoTrack)
  }

  private fun renderViewModel() {
    view?.renderState(viewModel)
  }

  private fun applyRoom(afaRoom: TwilioAfaRoom) {
    // A null participant list becomes an empty list, so participantsList is never null; all
    // room-derived fields are overwritten together.
    viewModel = viewModel.copy(
      roomConnectionState = afaRoom.state,
      participantsList = afaRoom.afaParticipants ?: emptyList(),
      hostParticipant = afaRoom.hostParticipant,
      localParticipant = afaRoom.localParticipant,
      isCallFinished = afaRoom.isCallFinished,
      isLocalAudioEnabled = afaRoom.isLocalAudioEnabled
    )
    renderViewModel()
  }

  fun onAllParticipantsIconClicked() {
    if (viewModel.participantsList.isNotEmpty()) {
      // Participants are ordered by the ordinal of their type; with an empty list nothing is
      // shown.
      view?.showParticipants(viewModel.participantsList.sortedBy { it.type.ordinal })
    }
  }

  fun onBirthDatePicked(birthDate: LocalDate) {
    // Builds a copy of the current user with the new birth date; after the update succeeds the
    // session gets the same date and the last reading is reprocessed so its zone can now be
    // computed.
    val updatedUser = User.Builder(userSession.requireUser())
      .setBirthDate(birthDate)
      .build()

    userRepo
      .updatePersonalInfo(updatedUser)
      .doOnSuccess { _ ->
        userSession.updateUser { userBuilder -> userBuilder.setBirthDate(updatedUser.birthDate) }
        viewModel.heartRate?.value?.let { onHeartRateChanged(it) }
      }
      .subscribe()
  }

  fun onDeclineClicked() {
    view?.close()
  }

  fun onHeartRateClicked() {
    view?.openHeartRateMonitor()
  }

  fun toggleMicrophone() {
    // setLocalAudioEnabled returns the resulting state, and that value is stored rather than the
    // requested one.
    viewModel = viewModel.copy(
      isLocalAudioEnabled = twilioVideoPlayer.setLocalAudioEnabled(!viewModel.isLocalAudioEnabled)
    )
    renderViewModel()
  }

  fun onPermissionsResult(
    isCameraPermissionGranted: Boolean,
    isMicrophonePermissionGranted: Boolean
  ) {
    // Permission flags are stored first, then the same join and conditional connect as a later
    // attach runs.
    viewModel = viewModel.copy(
      isCameraPermissionGranted = isCameraPermissionGranted,
      isMicrophonePermissionGranted = isMicrophonePermissionGranted
    )
    attachExistingRoom()
    // These flags are read after attachExistingRoom has applied any returned room, so a finished
    // call or absent host blocks the connect.
    if (viewModel.shouldConnect && !viewModel.isCallFinished && !viewModel.isHostLeftChat) {
      connectToVideoPlayer()
    }
    renderViewModel()
  }

  fun onRetryConnect() {
    connectToVideoPlayer()
  }

  fun switchCamera() {
    // Flips the camera; the source in use before the flip is not needed here.
    twilioVideoPlayer.flipCamera()
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)
    // The room is reattached only on a later attach with both permissions granted. On first
    // attach, or without permissions, the view asks for permissions until onPermissionsResult runs.
    if (!isFirstAttach() && viewModel.arePermissionsGranted()) {
      attachExistingRoom()
      if (viewModel.shouldConnect && !viewModel.isCallFinished && !viewModel.isHostLeftChat) {
        connectToVideoPlayer()
      }
    } else {
      view.requestCallPermissions()
    }

    // The presenter listens to the heart-rate device only when the feature is enabled.
    if (userSession.settings.features.isHeartMonitorsEnabled) {
      connectionManager.registerDeviceListener(this)
    }
    loadingActionCounter.dispatchListener()
  }

  override fun onHeartRateChanged(heartRateValue: Int?) {
    val user = userSession.requireUser()
    val birthDate = user.birthDate
    // The picker appears once when the user has no birth date; readings still flow without a zone.
    if (birthDate == null && !birthDatePrompted) {
      view?.showBirthDatePicker()
      birthDatePrompted = true
    }
    // A zone needs both a reading and a birth date; otherwise it is null.
    val zone = if (heartRateValue != null && birthDate != null) {
      HeartRate.Zone.heartRateIntensity(
        heartRateValue,
        birthDate = birthDate
      )
    } else null

    val heartRate = HeartRate(
      value = heartRateValue,
      heartRateIntensity = zone
    )
    viewModel = viewModel.copy(heartRate = heartRate)
    renderViewModel()
    // The reading is sent into the room even when its value or zone is null.
    twilioVideoPlayer.sendHeartRate(heartRate)
  }

  /**
   * Called when the heart rate monitor is disconnected; clears the shown heart rate.
   */
  override fun onDisconnected() {
    viewModel = viewModel.copy(heartRate = null)
    renderViewModel()
  }

  override fun onPause() {
    super.onPause()
    // A configuration change keeps the room when it is left.
    twilioVideoPlayer.leaveRoom(isChangingConfigurations = isChangingConfigurations, roomType = Type.GROUP_ROOM)

    // Only when the screen is finishing is the room type reset and the heart-rate service stopped.
    if (isFinishing) {
      twilioVideoPlayer.changeRoomType(Type.GROUP_ROOM)
      connectionManager.stopService()
    }
  }

  companion object

  /**
   * Contract the presenter drives; renderState receives the full view model, the other methods
   * handle one-off actions and video tracks.
   */
  interface View : MvpView {
    fun renderState(viewModel: VideoGroupChatVM)
    fun showLocalVideo(localVideoTrack: LocalVideoTrack)
    fun showRemoteVideo(remoteVideoTrack: VideoTrack)
    fun removeRemoteVideo(remoteVideoTrack: VideoTrack)
    fun showError(error: ServiceError)
    fun showParticipants(participantsList: List<AfaParticipant>)
    fun close()
    fun openHeartRateMonitor()
    fun requestCallPermissions()
    fun showBirthDatePicker()
    fun onParticipantAction(afaParticipant: AfaParticipant, action: AfaParticipant.Action)
  }
}

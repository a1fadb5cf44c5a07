/*
 * Shows a group video call: it draws the presenter's view-model state, attaches Twilio video
 * tracks to the local thumbnail and the full-screen remote view, and sends button taps, permission
 * results and birth-date picks back to the presenter. The constructor registers behaviors that
 * inject the Dagger component, bind the views in Components and set click listeners, so presenter,
 * userSession and every bound view exist only after those behaviors run. renderState redraws the
 * status texts, buttons, heart-rate badge and network-quality icons. The show/remove video
 * callbacks control when the remote video, host avatar and remote quality icon are visible, and
 * they share the firstFrameRendered flag.
 */
package com.quanebex.app.ui.videochat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.model.HeartRate
import com.quanebex.app.domain.model.backgroundColorResId
import com.quanebex.app.domain.model.textColorResId
import com.quanebex.app.domain.utility.addAfaPhotoUrlSizeParam
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.twilio.AfaParticipant
import com.quanebex.app.twilio.AfaParticipant.Action
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.DatePickerDialog
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.resolveColor
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.google.android.material.button.MaterialButton
import com.twilio.video.LocalVideoTrack
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.Room
import com.twilio.video.VideoRenderer
import com.twilio.video.VideoTextureView
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView
import javax.inject.Inject
import org.joda.time.LocalDate

class VideoGroupChatFragment :
        BehaviorFragment(),
        VideoGroupChatPresenter.View,
        ScreenScopeInjectorBehavior.Injector<VideoGroupChatComponent>,
        DefaultScrollBehavior {

    /**
     * Holds every view bound by BindViewBehavior. All fields are lateinit, so reading one before
     * binding throws UninitializedPropertyAccessException, and the hide runnable and renderState
     * depend on binding having happened.
     */
    inner class Components {
        @BindView(R.id.video_call_background_view) lateinit var background: View
        @BindView(R.id.progress_bar) lateinit var progress: View
        @BindView(R.id.chat_icon_view) lateinit var chatIconView: View
        @BindView(R.id.host_avatar_image_view) lateinit var hostAvatarImageView: ImageView
        @BindView(R.id.primary_video_view) lateinit var primaryVideoView: VideoView
        @BindView(R.id.thumbnail_video_container) lateinit var thumbnailVideoContainer: ViewGroup
        @BindView(R.id.av_thumbnail_avatar_view) lateinit var thumbnailAvatarView: ImageView
        @BindView(R.id.thumbnail_video_view) lateinit var thumbnailVideoView: VideoTextureView
        @BindView(R.id.btn_switch_camera) lateinit var switchCameraButton: MaterialButton
        @BindView(R.id.btn_audio_toggle) lateinit var audioToggleButton: MaterialButton
        @BindView(R.id.video_call_event_name_text_view) lateinit var eventNameTextView: TextView
        @BindView(R.id.chat_status_title_text_view) lateinit var chatStatusTitleTextView: TextView
        @BindView(R.id.chat_status_text_view) lateinit var chatStatusTextView: TextView
        @BindView(R.id.participant_event) lateinit var participantEvent: TextView
        @BindView(R.id.all_participants_icon) lateinit var allParticipantsIcon: TextView
        @BindView(R.id.btn_heart_rate) lateinit var heartRateButton: View
        @BindView(R.id.heart_rate_icon) lateinit var heartRateIcon: IconFontView
        @BindView(R.id.heart_rate_text_view) lateinit var heartRateTextView: TextView
        @BindView(R.id.heart_rate_title_text_view) lateinit var heartRateTitleTextView: TextView
        @BindView(R.id.local_video_network_quality) lateinit var networkQualityImageView: ImageView
        @BindView(R.id.remote_video_network_quality) lateinit var networkRemoteQualityImageView: ImageView
        @BindView(R.id.reconnect_btn) lateinit var reconnectButton: MaterialButton
        @BindView(R.id.start_btn) lateinit var startButton: MaterialButton
        @BindView(R.id.decline_btn) lateinit var declineButton: MaterialButton
        @BindView(R.id.chat_with_group) lateinit var chatWithGroup: Group
    }

    /**
     * Set by injectComponent. FragmentMvpBehavior gets it through a lambda, so the lookup is
     * deferred until the behavior asks for it, after injection.
     */
    @Inject lateinit var presenter: VideoGroupChatPresenter

    /**
     * Used by renderState to get the signed-in user's photo for the thumbnail avatar when camera
     * permission is denied.
     */
    @Inject lateinit var userSession: UserSession

    val components = Components()

    /**
     * Read only when first used, which is when the injector lambda builds VideoGroupChatModule.
     * Missing arguments are reported and then the !! throws, so the fragment cannot go on without
     * a model.
     */
    private val model: VideoGroupChatModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(VideoGroupChatModel::class.java)
    }
    /**
     * Posted by onParticipantAction to hide the join/leave banner. The isResumed check leaves the
     * view alone when the delayed run comes after the fragment has stopped being resumed.
     */
    private val hideParticipantEventAction = Runnable {
        if (isResumed) {
            components.participantEvent.visibility = View.GONE
        }
    }

    /**
     * Behaviors are registered in the constructor. The injector lambda reads model only when
     * invoked, by which time arguments must be set.
     */
    init {
        // The behaviors are registered in this order: injection, MVP wiring, analytics with the
        // screen name "Video Chat", and view binding. The binding lambda below wires each button
        // to one presenter call; both the reconnect and start buttons call onRetryConnect.
        addBehaviors(
            ScreenScopeInjectorBehavior(
                this
            ) { _: Context ->
                DaggerVideoGroupChatComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .videoGroupChatModule(VideoGroupChatModule(model))
                    .build()
            },
            FragmentMvpBehavior(
                this,
                this
            ) { presenter },
            AnalyticsBehavior("Video Chat"),
            BindViewBehavior(
                components
            ) { _: Bundle? ->
                switchCameraButton.setOnClickListener { presenter.switchCamera() }
                audioToggleButton.setOnClickListener { presenter.toggleMicrophone() }
                reconnectButton.setOnClickListener { presenter.onRetryConnect() }
                startButton.setOnClickListener { presenter.onRetryConnect() }
                declineButton.setOnClickListener { presenter.onDeclineClicked() }
                allParticipantsIcon.setOnClickListener { presenter.onAllParticipantsIconClicked() }
                heartRateButton.setOnClickListener { presenter.onHeartRateClicked() }

                // video outline
                components.thumbnailVideoContainer.clipToOutline = true

                // allParticipantsIcon - applyWindowInsetsListener
                ViewCompat.setOnApplyWindowInsetsListener(allParticipantsIcon) { _, insets ->
                    val thisView = components.allParticipantsIcon
                    // The top margin is set to the system window's top inset so the participant
                    // count sits below the status bar. The insets are returned unchanged so they
                    // are not consumed.
                    val params = thisView.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = insets.systemWindowInsetTop
                    thisView.layoutParams = params
                    insets
                }

                // hardware volume keys adjust the voice call stream
                requireActivity().volumeControlStream = AudioManager.STREAM_VOICE_CALL
            }
        )
    }

    override fun injectComponent(component: VideoGroupChatComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_chat, container, false)
    }

    /**
     * Starts false and becomes true only in the onFirstFrame callback. removeRemoteVideo does not
     * reset it, so later remote tracks are shown at once and get no new first-frame listener.
     */
    private var firstFrameRendered = false

    /**
     * Recomputes most views from the view model on every call. The visibility of the primary
     * video, host avatar and remote quality icon is not set here; the video callbacks handle
     * those.
     */
    override fun renderState(viewModel: VideoGroupChatVM) {
        // consider buttons for error conditions
        val isHostAbsent = viewModel.hostParticipant == null
        // Retry is offered only for an error that is not already being retried with a new
        // connection, and the awaiting-join state shows start and decline instead.
        val showRetryButton = viewModel.error != null && !viewModel.isConnecting()
        val showAwaitButtons = viewModel.isAwaitingJoin()

        components.progress.visibility = if (viewModel.isConnecting()) View.VISIBLE else View.GONE
        components.reconnectButton.visibility = if (showRetryButton) View.VISIBLE else View.GONE
        components.startButton.visibility = if (showAwaitButtons) View.VISIBLE else View.GONE
        components.declineButton.visibility = if (showAwaitButtons) View.VISIBLE else View.GONE

        // With no host participant, the chat icon and group-chat label appear and the background
        // uses the call color set further down.
        components.chatIconView.visibility = if (isHostAbsent) View.VISIBLE else View.GONE
        components.chatWithGroup.visibility = if (isHostAbsent) View.VISIBLE else View.GONE

        components.allParticipantsIcon.text = viewModel.participantsList.size.toString()

        // event name
        components.eventNameTextView.text = viewModel.sessionName

        // chat status title & text
        components.chatStatusTitleTextView.visibility = if (isHostAbsent && !showRetryButton && !showAwaitButtons && !viewModel.isConnecting()) View.VISIBLE else View.GONE
        // && binds tighter than ||, so isCallFinished alone shows the status text. For example,
        // with a host present and the call finished the text is still visible, while every other
        // case needs no host, no retry or await buttons, no connection in progress and the host
        // not having left.
        components.chatStatusTextView.visibility = if (isHostAbsent && !showRetryButton && !showAwaitButtons && !viewModel.isConnecting() && !viewModel.isHostLeftChat || viewModel.isCallFinished) View.VISIBLE else View.GONE

        // Disconnected or finished shows "not connected". CONNECTED with one entry in
        // participantsList shows the waiting text. CONNECTED with four entries uses quantity 3,
        // one fewer than the list size. Any other room state leaves the text empty.
        components.chatStatusTextView.text = if (viewModel.roomConnectionState != Room.State.DISCONNECTED && !viewModel.isCallFinished) {
            if (viewModel.roomConnectionState == Room.State.CONNECTED && viewModel.participantsList.size == 1) {
                resources.getString(R.string.video_chat_waiting_for_participants)
            } else if (viewModel.roomConnectionState == Room.State.CONNECTED && viewModel.participantsList.size > 1) {
                resources.getQuantityString(R.plurals.video_chat_chatting_with_people, viewModel.participantsList.size - 1, viewModel.participantsList.size - 1)
            } else {
                ""
            }
        } else {
            getString(R.string.video_chat_not_connected)
        }

        // The host-left title wins over connected. A room that is not connected and not left gets
        // an empty title.
        components.chatStatusTitleTextView.text = if (viewModel.isHostLeftChat) {
            getString(R.string.video_chat_left)
        } else if (viewModel.roomConnectionState == Room.State.CONNECTED) {
            getString(R.string.video_chat_connected)
        } else {
            ""
        }

        // heart rate
        if (viewModel.isHeartRateMonitorShown()) {
            // The badge is shown whenever the monitor is enabled. Without a reading it falls back
            // to the UNKNOWN zone colors and hides the value and title, so a stale reading's
            // colors do not linger.
            components.heartRateButton.visibility = View.VISIBLE

            if (viewModel.heartRate != null) {
                // The value, the button tint, the icon and both texts all take their colors from
                // the reading's zone, so they change together when the zone changes.
                components.heartRateTextView.text = viewModel.heartRate.value.toString()
                components.heartRateButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), viewModel.heartRate.zone.backgroundColorResId)
                components.heartRateIcon.setIconColor(viewModel.heartRate.zone.textColorResId)
                components.heartRateTextView.setTextColor(ContextCompat.getColor(requireContext(), viewModel.heartRate.zone.textColorResId))
                components.heartRateTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), viewModel.heartRate.zone.textColorResId))
                components.heartRateTextView.visibility = View.VISIBLE
                components.heartRateTitleTextView.visibility = View.VISIBLE
            } else {
                val zone = HeartRate.Zone.UNKNOWN
                components.heartRateButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), zone.backgroundColorResId)
                components.heartRateIcon.setIconColor(zone.textColorResId)
                components.heartRateTextView.setTextColor(ContextCompat.getColor(requireContext(), zone.textColorResId))
                components.heartRateTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), zone.textColorResId))
                components.heartRateTextView.visibility = View.GONE
                components.heartRateTitleTextView.visibility = View.GONE
            }
        } else {
            components.heartRateButton.visibility = View.GONE
        }

        // microphone
        components.audioToggleButton.icon = ContextCompat.getDrawable(requireContext(), if (viewModel.isLocalAudioEnabled) R.drawable.ic_microphone else R.drawable.ic_microphone_mute)

        // camera permission
        val cameraPermissionGranted = viewModel.isCameraPermissionGranted
        // The switch-camera button and the thumbnail video use isTrue, and the avatar uses
        // isExplicitlyFalse. A permission state that is neither therefore hides both the thumbnail
        // video and the avatar.
        components.switchCameraButton.visibility = if (cameraPermissionGranted.isTrue()) View.VISIBLE else View.GONE
        // microphone permission
        components.audioToggleButton.visibility = if (viewModel.isMicrophonePermissionGranted.isTrue()) View.VISIBLE else View.GONE
        // thumbnail video
        components.thumbnailVideoView.visibility = if (cameraPermissionGranted.isTrue()) View.VISIBLE else View.GONE
        components.thumbnailAvatarView.visibility = if (cameraPermissionGranted.isExplicitlyFalse()) View.VISIBLE else View.GONE
        // The photo size follows the thumbnail container's current height. The image is loaded
        // only when camera permission is explicitly refused, so the avatar fills the thumbnail in
        // place of video.
        var avatarUrl = userSession.requireUser().getPhotoUrl(components.thumbnailVideoContainer.height)
        if (cameraPermissionGranted.isExplicitlyFalse()) {
            AfPicasso.getPicasso(requiredContext())
                .load(avatarUrl)
                    .placeholder(R.color.option_placeholder)
                    .into(components.thumbnailAvatarView)
        }

        // local video network quality
        val showNetworkLevel = viewModel.roomConnectionState == Room.State.CONNECTED &&
                viewModel.localParticipant?.networkQualityLevel != NetworkQualityLevel.NETWORK_QUALITY_LEVEL_UNKNOWN &&
                cameraPermissionGranted.isTrue()
        // The local quality icon needs a connected room, a known quality level for the local
        // participant, and camera permission granted.
        components.networkQualityImageView.visibility = if (showNetworkLevel) View.VISIBLE else View.GONE
        // The level is passed through ?., so getIconResId and getDescriptionResId receive null
        // when there is no local participant. They still return the resources used for the icon
        // and its accessibility text.
        components.networkQualityImageView.setImageResource(viewModel.localParticipant?.networkQualityLevel.getIconResId())
        components.networkQualityImageView.contentDescription = getString(viewModel.localParticipant?.networkQualityLevel.getDescriptionResId())

        // remote video network quality
        components.networkRemoteQualityImageView.setImageResource(viewModel.hostParticipant?.networkQualityLevel.getIconResId())
        // Only the icon and description are updated here. The visibility of the remote quality
        // icon follows the remote track in showRemoteVideo and removeRemoteVideo.
        components.networkRemoteQualityImageView.contentDescription = getString(viewModel.hostParticipant?.networkQualityLevel.getDescriptionResId())

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val hostPhotoUrl = viewModel.hostParticipant?.photoUrl
            .addAfaPhotoUrlSizeParam(Math.min(screenHeight, screenWidth))
        // The background is the call color when no host is present and black behind the host's
        // video.
        components.background.setBackgroundColor(requireContext().resolveColor(if (isHostAbsent) R.color.av_call_background else R.color.black))

        // remote video host avatar image
        if (hostPhotoUrl != null && components.hostAvatarImageView.visibility == View.VISIBLE) {
            // The host photo loads only while the avatar view is visible, and showRemoteVideo
            // makes it visible when the remote track is disabled.
            AfPicasso.getPicasso(requiredContext())
                    .load(hostPhotoUrl)
                    .placeholder(R.drawable.av_call_avatar)
                    .into(components.hostAvatarImageView)
        }
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun close() {
        // Leaves the screen through the activity's back handling rather than by finishing the
        // activity directly.
        requireActivity().onBackPressed()
    }

    override fun openHeartRateMonitor() {
        // Navigates to the heart-rate monitor screen through the account chat routes.
        RouteTo(this)
            .accountRoutes
            .chat
            .openHeartRateMonitor()
    }

    override fun requestCallPermissions() {
        // A true return is reported to the presenter as both permissions granted. Otherwise the
        // system's answer arrives in onRequestPermissionsResult under the same request code.
        if (RuntimePermissionUtils.requestFragmentPermissionsIfMissing(this, PERMISSIONS_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            presenter.onPermissionsResult(isCameraPermissionGranted = true, isMicrophonePermissionGranted = true)
        }
    }

    override fun showLocalVideo(localVideoTrack: LocalVideoTrack) {
        // Draws the local camera into the thumbnail view.
        localVideoTrack.addRenderer(components.thumbnailVideoView)
    }

    override fun showRemoteVideo(remoteVideoTrack: VideoTrack) {
        // remote video track
        remoteVideoTrack.addRenderer(components.primaryVideoView)
        // Before the first frame arrives, the video view and the remote quality icon stay hidden
        // so nothing blank is shown. The host avatar shows whenever the track is disabled, whether
        // or not a frame has arrived.
        components.primaryVideoView.visibility = if (firstFrameRendered && remoteVideoTrack.isEnabled) View.VISIBLE else View.GONE
        components.networkRemoteQualityImageView.visibility = if (firstFrameRendered && remoteVideoTrack.isEnabled) View.VISIBLE else View.GONE
        components.hostAvatarImageView.visibility = if (remoteVideoTrack.isEnabled) View.GONE else View.VISIBLE

        // wait to show video view until first frame rendered
        if (!firstFrameRendered) {
            // Registered only while no frame has been seen. The callback may run off the UI
            // thread, so the view updates are posted to the activity's UI thread and are skipped
            // if the activity is gone.
            components.primaryVideoView.setListener(object : VideoRenderer.Listener {
                override fun onFirstFrame() {
                    activity?.runOnUiThread {
                        // The flag flips whenever the view still exists, so a frame arriving
                        // while paused still shows the video.
                        if (view != null) {
                            // A frame can arrive for a track that has since been disabled, so
                            // isEnabled is checked again rather than showing the view
                            // unconditionally.
                            components.networkRemoteQualityImageView.visibility = if (remoteVideoTrack.isEnabled) View.VISIBLE else View.GONE
                            components.primaryVideoView.visibility = if (remoteVideoTrack.isEnabled) View.VISIBLE else View.GONE
                            firstFrameRendered = true
                        }
                    }
                }

                // Frame size changes need no handling here.
                override fun onFrameDimensionsChanged(width: Int, height: Int, rotation: Int) {}
            })
        }
    }

    override fun removeRemoteVideo(remoteVideoTrack: VideoTrack) {
        // Detaches the renderer and hides the three views that showRemoteVideo controls.
        // firstFrameRendered keeps its value.
        remoteVideoTrack.removeRenderer(components.primaryVideoView)
        components.primaryVideoView.visibility = View.GONE
        components.hostAvatarImageView.visibility = View.GONE
        components.networkRemoteQualityImageView.visibility = View.GONE
    }

    override fun onParticipantAction(
        afaParticipant: AfaParticipant,
        action: Action
    ) {
        // Removing the pending hide first restarts the timer for each event. With two events a
        // second apart, the banner stays up until three seconds after the second one.
        components.participantEvent.removeCallbacks(hideParticipantEventAction)
        components.participantEvent.visibility = View.VISIBLE
        components.participantEvent.postDelayed(hideParticipantEventAction, 3_000L)
        components.participantEvent.text = when (action) {
            // The banner reads connected or disconnected with the participant's display name. The
            // when covers both actions without an else branch.
            Action.CONNECTED -> getString(R.string.participant_connected, afaParticipant.getParticipantDisplayName(requireContext()))
            Action.DISCONNECTED -> getString(R.string.participant_disconnected, afaParticipant.getParticipantDisplayName(requireContext()))
        }
    }

    override fun showBirthDatePicker() {
        // Asks for a birth date first; only the positive button opens the picker, and cancel
        // simply dismisses.
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.video_group_chat_al_message_plz_set_birth_date)
                .setPositiveButton(R.string.label_set_birth_date) { _, _ ->
                    val date = LocalDate().minusDays(1).minusYears(20)

                    // Joda months run from 1 to 12, while the picker's month is 0-based, so the
                    // month is lowered here and raised in the callback. For example, June is
                    // passed as 5 and comes back as 6.
                    val dialog = DatePickerDialog(context,
                            { _, year, monthOfYear, dayOfMonth ->
                                // monthOfYear is 0 indexed
                                val birthDate = LocalDate(year, monthOfYear + 1, dayOfMonth)
                                presenter.onBirthDatePicked(birthDate)
                            }, date.year, date.monthOfYear - 1, date.dayOfMonth)
                    // Today's start in milliseconds is the latest selectable date, so future birth
                    // dates cannot be picked.
                    dialog.datePicker.maxDate = LocalDate().toDate().time
                    dialog.show()
                }
                .setNegativeButton(R.string.label_cancel, null)
                .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes are ignored.
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // A permission missing from the result keeps its current granted state, so an
                // empty result reports what the system actually holds.
                var cameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                var microphonePermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

                // permissions and grantResults are parallel arrays, so each index pairs a name
                // with its result. Names other than camera and audio are skipped.
                for (index in grantResults.indices) {
                    val grantResult = grantResults[index]
                    val permission = permissions[index]

                    if (permission == Manifest.permission.CAMERA) {
                        cameraPermissionGranted = grantResult == PackageManager.PERMISSION_GRANTED
                    } else if (permission == Manifest.permission.RECORD_AUDIO) {
                        microphonePermissionGranted = grantResult == PackageManager.PERMISSION_GRANTED
                    }
                }

                // The toast shows only when both permissions are missing. The presenter is still
                // told the result in every case, including a partial grant.
                if (!cameraPermissionGranted && !microphonePermissionGranted) {
                    Toast.makeText(requireContext(), R.string.video_group_chat_toast_allow_camera_microphone_to_use_chat, Toast.LENGTH_LONG).show()
                }

                presenter.onPermissionsResult(isCameraPermissionGranted = cameraPermissionGranted, isMicrophonePermissionGranted = microphonePermissionGranted)
            }
        }
    }

    override fun showParticipants(participantsList: List<AfaParticipant>) {
        // Lists display names only. Both the item and OK listeners are null, so nothing is
        // reported back to the presenter.
        AlertDialog.Builder(requireContext()).setItems(participantsList.map { it.getParticipantDisplayName(requireContext()) }.toTypedArray(), null)
            .setTitle(R.string.video_group_chat_participants)
            .setPositiveButton(R.string.button_ok, null).show()
    }

    companion object {
        /**
         * Must match between the request in requestCallPermissions and the check in
         * onRequestPermissionsResult, or results are ignored.
         */
        private const val PERMISSIONS_REQUEST_CODE = 1
    }
}

/*
 * Shows a one-to-one video call screen and turns the presenter's state into what the user sees.
 * The presenter drives the screen through the VideoChatPresenter.View methods: renderState redraws
 * the whole layout from one VideoChatVM, and the other callbacks attach or detach video tracks,
 * show dialogs and ask for permissions. Button taps, permission answers and picked birth dates go
 * back to the presenter. Views are reached through the Components holder, which is filled by
 * BindViewBehavior, so they can only be used once the fragment's view exists. The remoteFrameReady
 * flag is shared between displayRemoteVideo and a renderer listener, and it decides when the
 * remote video becomes visible.
 */
package com.quanebex.app.ui.videochat

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Resources
import android.media.AudioManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.model.HeartRate
import com.quanebex.app.domain.model.backgroundColorResId
import com.quanebex.app.domain.model.textColorResId
import com.quanebex.app.domain.utility.getAfaPhotoUrlWithSize
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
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
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.google.android.material.button.MaterialButton
import com.twilio.video.LocalVideoTrack
import com.twilio.video.NetworkQualityLevel
import com.twilio.video.Room.State.CONNECTED
import com.twilio.video.Room.State.DISCONNECTED
import com.twilio.video.VideoRenderer
import com.twilio.video.VideoTextureView
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView
import javax.inject.Inject
import kotlin.math.max
import org.joda.time.LocalDate

/**
 * The presenter hands over a complete VideoChatVM on each update. Each renderState call therefore
 * sets every visibility and text again from that state, instead of applying a change on top of the
 * previous one.
 */
class VideoChatFragment :
    BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<VideoChatComponent>,
    DefaultScrollBehavior,
    VideoChatPresenter.View {
    @Inject lateinit var presenter: VideoChatPresenter
    @Inject lateinit var userSession: UserSession
    /**
     * Set to true only inside onFirstFrame and never set back to false here. After the first
     * remote frame, later displayRemoteVideo calls show the view at once and skip adding a
     * listener.
     */
    private var remoteFrameReady: Boolean = false
    val components = Components()
    /**
     * Resolved on first use, which is the injector lambda below, so the arguments must already be
     * set. If they are null the crash message is reported first, and then the !! throws.
     */
    private val model: VideoChatModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(VideoChatModel::class.java)
    }
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { _ ->
                DaggerVideoChatComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .videoChatModule(VideoChatModule(model))
                    .build()
            },
            FragmentMvpBehavior(this, this) {
                presenter
            },
            AnalyticsBehavior("Video Chat"),
            BindViewBehavior(
                components,
                componentConfiguration = { _ ->
                    switchCameraButton.setOnClickListener {
                        presenter.switchCamera()
                    }
                    muteButton.setOnClickListener {
                        presenter.toggleMicrophone()
                    }
                    heartRateButton.setOnClickListener {
                        presenter.onHeartRateClicked()
                    }
                    startButton.setOnClickListener {
                        presenter.reconnect()
                    }
                    declineButton.setOnClickListener {
                        presenter.onDeclineClicked()
                    }
                    components.thumbnailVideoContainer.setClipToOutline(true)
                    // volume keys control the call volume
                    requireActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL)
                })
        )
    }
    /**
     * Every branch sets both outcomes of each view it touches, so a view hidden in one state comes
     * back when a later state needs it.
     */
    override fun renderState(viewModel: VideoChatVM) {
        // The chat-with group, decline button and start button share one gate: disconnected, not
        // connecting and call not finished. Decline is also hidden in coach mode.
        components.chatWithGroup.visibility = if (viewModel.roomConnectionState == DISCONNECTED && viewModel.isConnecting().not() && viewModel.isCallFinished.not()) View.VISIBLE else View.GONE
        components.declineButton.visibility = if (viewModel.isConnecting().not() && viewModel.isCoachMode.not() && viewModel.roomConnectionState == DISCONNECTED && viewModel.isCallFinished.not()) View.VISIBLE else View.GONE
        components.startButton.visibility = if (viewModel.isConnecting().not() && viewModel.roomConnectionState == DISCONNECTED && viewModel.isCallFinished.not()) View.VISIBLE else View.GONE
        // The same button reconnects for a coach and starts the call otherwise; its click always
        // calls presenter.reconnect().
        components.startButton.text = getString(if (viewModel.isCoachMode) R.string.button_reconnect else R.string.start)
        components.chatIconView.visibility = if (viewModel.hostParticipant == null) View.VISIBLE else View.GONE
        components.muteButton.icon = ContextCompat.getDrawable(requireContext(), if (viewModel.isLocalAudioEnabled) R.drawable.ic_mute else R.drawable.ic_mute_disabled)
        // && binds tighter than ||, so the text shows when nothing is connecting and either a
        // local participant exists with no host, or the call has finished.
        components.chatStatusTextView.visibility = if (!viewModel.isConnecting() && (viewModel.hostParticipant == null && viewModel.localParticipant != null || viewModel.isCallFinished)) View.VISIBLE else View.GONE
        // The branches are checked in order. For a coach whose remote user left, the declined text
        // wins even if isCallFinished is also true. A non-coach who is still connected when the
        // remote user leaves gets the coach-offline text rather than time-is-up.
        components.chatStatusTextView.text =
            if (viewModel.isCoachMode && viewModel.isRemoteUserLeftChat) {
                requireContext().getString(R.string.chat_user_has_declined_text, viewModel.remoteUser.firstName)
            } else if ((viewModel.isCoachMode.not() && viewModel.roomConnectionState == DISCONNECTED && viewModel.isRemoteUserLeftChat) || viewModel.isCallFinished) {
                requireContext().getString(R.string.time_is_up_chat_has_finished)
            } else {
                if (viewModel.isCoachMode.not() && viewModel.isRemoteUserLeftChat) {
                    requireContext().getString(R.string.chat_coach_offline, viewModel.remoteUser.firstName)
                } else {
                    requireContext().getString(R.string.invitation_message, viewModel.remoteUser.firstName)
                }
            }
        components.switchCameraButton.visibility = if (viewModel.isCameraPermissionGranted.isTrue()) View.VISIBLE else View.GONE
        components.muteButton.visibility = if (viewModel.isMicrophonePermissionGranted.isTrue()) View.VISIBLE else View.GONE
        components.thumbnailVideoView.visibility = if (viewModel.isCameraPermissionGranted.isTrue()) View.VISIBLE else View.GONE
        components.thumbnailAvatarView.visibility =
            if (viewModel.isCameraPermissionGranted.isExplicitlyFalse()) View.VISIBLE else View.GONE
        components.thumbnailVideoContainer.visibility = if (viewModel.isCallFinished.not()) View.VISIBLE else View.GONE

        // The container height is read at render time, so before the first layout pass this asks
        // for a photo of height 0.
        val fullUrl = userSession.requireUser().getPhotoUrl(components.thumbnailVideoContainer.height)
        // The own-avatar image is loaded only when camera permission is explicitly denied, which
        // is the same case that makes thumbnailAvatarView visible above.
        if (viewModel.isCameraPermissionGranted.isExplicitlyFalse()) {
            AfPicasso
                .getPicasso(requiredContext())
                .load(fullUrl)
                .placeholder(R.color.afa_placholder)
                .into(components.thumbnailAvatarView)
        }
        components.remoteUserNameTextView.text = viewModel.remoteUser.fullName
        if (viewModel.showHeartRateMonitor) {
            components.heartRateButton.visibility = View.VISIBLE
            // A reading tints the button and text with its zone colours and shows the value. With
            // no reading the UNKNOWN zone colours are used and the value and title are hidden,
            // though the button itself stays visible.
            viewModel.heartRate?.run {
                components.heartRateTextView.text = value.toString()
                components.heartRateButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), zone.backgroundColorResId)
                components.heartRateIcon.setIconColor(zone.textColorResId)
                components.heartRateTextView.setTextColor(ContextCompat.getColor(requireContext(), zone.textColorResId))
                components.heartRateTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), zone.textColorResId))
                components.heartRateTextView.visibility = View.VISIBLE
                components.heartRateTitleTextView.visibility = View.VISIBLE
            } ?: run {
                components.heartRateButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), HeartRate.Zone.UNKNOWN.backgroundColorResId)
                components.heartRateIcon.setIconColor(HeartRate.Zone.UNKNOWN.textColorResId)
                components.heartRateTextView.setTextColor(ContextCompat.getColor(requireContext(), HeartRate.Zone.UNKNOWN.textColorResId))
                components.heartRateTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), HeartRate.Zone.UNKNOWN.textColorResId))
                components.heartRateTextView.visibility = View.GONE
                components.heartRateTitleTextView.visibility = View.GONE
            }
        } else {
            components.heartRateButton.visibility = View.GONE
        }

        // getIconResId and getDescriptionResId are called on a nullable level, so they also take a
        // missing participant, and that case gets its own icon and description.
        components.networkQualityImageView.setImageResource(viewModel.localParticipant?.networkQualityLevel.getIconResId())
        components.networkQualityImageView.contentDescription =
            requireContext().getString(viewModel.localParticipant?.networkQualityLevel.getDescriptionResId())

        components.networkRemoteQualityImageView.setImageResource(viewModel.hostParticipant?.networkQualityLevel.getIconResId())
        components.networkRemoteQualityImageView.contentDescription =
            requireContext().getString(viewModel.hostParticipant?.networkQualityLevel.getDescriptionResId())

        // A null level is not equal to UNKNOWN, so while CONNECTED with no local participant this
        // clause still passes and only the camera check can hide the icon.
        components.networkQualityImageView.visibility =
            if (viewModel.roomConnectionState == CONNECTED && viewModel.localParticipant?.networkQualityLevel != NetworkQualityLevel.NETWORK_QUALITY_LEVEL_UNKNOWN
                && viewModel.isCameraPermissionGranted.isTrue()) View.VISIBLE else View.GONE

        // build the optimal URL based on screen measurements to show for the background. We'll take 60% of the larger measurement.
        val context: Context = requireContext()
        val resources: Resources = context.resources
        val dm: DisplayMetrics = resources.displayMetrics
        // On a 1080 x 2340 screen this takes 2340 * 0.6 = 1404.
        val size: Int = (max(dm.heightPixels, dm.widthPixels) * .6).toInt()
        viewModel.remoteUser.getAfaPhotoUrlWithSize(size)
            ?.also {
                // The background is only loaded while it is visible. displayRemoteVideo hides it
                // and removeRemoteVideo shows it again, so no photo is fetched while remote video
                // is on screen.
                if (components.backgroundImageView.visibility == View.VISIBLE) {
                    AfPicasso
                        .getPicasso(requiredContext())
                        .load(it)
                        .placeholder(R.color.afa_placholder)
                        .into(components.backgroundImageView)
                }
            }
        // The progress indicator is tied to the same isConnecting() check that hides the start,
        // decline and chat-with views.
        components.progress.visibility = if (viewModel.isConnecting()) View.VISIBLE else View.GONE
    }

    /**
     * The age prompt only leads on to the date picker when the verify button is pressed. Cancel
     * closes the dialog and the presenter is not told.
     */
    override fun showBirthDatePicker() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.description_dob_verification)
            .setPositiveButton(R.string.button_verify_age) { _: DialogInterface?, _: Int -> showDatePicker() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The local camera track renders into the small thumbnail view, and the remote track uses
     * primaryVideoView.
     */
    override fun displayLocalVideo(localVideoTrack: LocalVideoTrack) {
        localVideoTrack.addRenderer(components.thumbnailVideoView)
    }

    /**
     * The track is attached at once, but the view stays hidden until the first frame arrives. The
     * background image is hidden straight away, so the screen can sit empty until video starts.
     */
    override fun displayRemoteVideo(remoteVideoTrack: VideoTrack) {
        remoteVideoTrack.addRenderer(components.primaryVideoView)
        components.primaryVideoView.visibility = if (remoteFrameReady) View.VISIBLE else View.GONE
        components.backgroundImageView.visibility = View.GONE
        components.networkRemoteQualityImageView.visibility = if (remoteFrameReady) View.VISIBLE else View.GONE
        if (remoteFrameReady.not()) {
            // A listener is added only while no frame has been seen yet. Once the flag is true,
            // the view has already been made visible above.
            components.primaryVideoView.setListener(object : VideoRenderer.Listener {
                // This may be called off the main thread, so the view changes are posted to the UI
                // thread. The flag flips whenever the view still exists, so a frame arriving while
                // paused still shows the video.
                override fun onFirstFrame() {
                    activity?.runOnUiThread {
                        // The posted block may run after the fragment's view is gone. Without this
                        // check it would touch views bound to a destroyed layout.
                        if (view != null) {
                            remoteFrameReady = true
                            components.primaryVideoView.visibility = View.VISIBLE
                            components.networkRemoteQualityImageView.visibility = View.VISIBLE
                        }
                    }
                }
                // Changes in frame size or rotation need no action here.
                override fun onFrameDimensionsChanged(width: Int, height: Int, rotate: Int) = Unit
            })
        }
    }

    /**
     * Leaves the screen the same way a back press would, so the activity decides where to go next.
     */
    override fun close() {
        requireActivity().onBackPressed()
    }

    override fun requestCallPermissions() {
        // Asks for camera and microphone together under one request code.
        val alreadyGranted = RuntimePermissionUtils.requestFragmentPermissionsIfMissing(this, PERMISSIONS_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // When the helper reports that nothing is missing, no permission result is delivered, so
        // the presenter is told here that both are granted. Otherwise the answer arrives in
        // onRequestPermissionsResult.
        if (alreadyGranted) {
            presenter.onPermissionsResult(true, true)
        }
    }

    override fun showError(error: ServiceError) {
        // Uses the child fragment manager, so the error dialog belongs to this fragment and not to
        // the activity.
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    /**
     * Undoes displayRemoteVideo: the renderer is detached and the background photo takes over
     * again. remoteFrameReady keeps its value.
     */
    override fun removeRemoteVideo(videoTrack: VideoTrack) {
        videoTrack.removeRenderer(components.primaryVideoView)
        components.primaryVideoView.visibility = View.GONE
        components.backgroundImageView.visibility = View.VISIBLE
        components.networkRemoteQualityImageView.visibility = View.GONE
    }

    override fun injectComponent(component: VideoChatComponent) {
        component.inject(this)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_chat, container, false)
    }

    override fun openHeartRateMonitor() {
        RouteTo(this).accountRoutes.chat.openHeartRateMonitor()
    }

    /**
     * Results with any other request code are ignored. They come from requests this screen did not
     * make.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Both start from the current grant state, so a permission missing from the result
            // arrays keeps that state. An empty result reports the current state.
            var cameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PERMISSION_GRANTED
            var microphonePermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PERMISSION_GRANTED
            // permissions[i] and grantResults[i] describe the same permission, so the two arrays
            // are walked together by index.
            for (i in grantResults.indices) {
                val grantResult = grantResults[i]
                val permission = permissions[i]
                if (permission == Manifest.permission.CAMERA) {
                    cameraPermissionGranted = grantResult == PERMISSION_GRANTED
                } else if (permission == Manifest.permission.RECORD_AUDIO) {
                    microphonePermissionGranted = grantResult == PERMISSION_GRANTED
                }
            }
            // The toast appears only when both are refused. With one permission granted, the
            // presenter still gets the mixed result, and renderState hides the matching controls.
            if (cameraPermissionGranted.not() && microphonePermissionGranted.not()) {
                Toast.makeText(requireContext(), R.string.deny_permission_message, Toast.LENGTH_LONG).show()
            }
            presenter.onPermissionsResult(cameraPermissionGranted, microphonePermissionGranted)
        }
    }

    private fun showDatePicker() {
        // The picker opens one day and twenty years before today, which is a reasonable starting
        // point for entering an adult's birth date.
        val yesterday = LocalDate().minusDays(1)
        val twentyYearsAgo = yesterday.minusYears(20)
        val datePickerDialog = DatePickerDialog(
            context,
            { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int -> onDatePicked(year, monthOfYear, dayOfMonth) },
            twentyYearsAgo.year,
            twentyYearsAgo.monthOfYear - 1,
            twentyYearsAgo.dayOfMonth
        )

        with(datePickerDialog) {
            // Setting maxDate to today stops future dates from being chosen. The earliest date is
            // left at the platform default.
            datePicker.maxDate = LocalDate().toDate().time
            show()
        }
    }

    private fun onDatePicked(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Converts the 0-based picker month back to Joda's 1-based month before handing the date
        // to the presenter.
        presenter.onBirthDatePicked(LocalDate(year, monthOfYear + 1, dayOfMonth))
    }

    /**
     * Each field is filled by ButterKnife through BindViewBehavior when the view is created.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    @Suppress("unused")
    inner class Components {
        @field:BindView(R.id.progress) lateinit var progress: View
        @field:BindView(R.id.background) lateinit var background: View
        @field:BindView(R.id.background_image_view) lateinit var backgroundImageView: ImageView
        @field:BindView(R.id.chat_icon_view) lateinit var chatIconView: View
        @field:BindView(R.id.primary_video_view) lateinit var primaryVideoView: VideoView
        @field:BindView(R.id.thumbnail_video_container) lateinit var thumbnailVideoContainer: ViewGroup
        @field:BindView(R.id.thumbnail_avatar_view) lateinit var thumbnailAvatarView: ImageView
        @field:BindView(R.id.thumbnail_video_view) lateinit var thumbnailVideoView: VideoTextureView
        @field:BindView(R.id.switch_camera_button) lateinit var switchCameraButton: MaterialButton
        @field:BindView(R.id.mute_button) lateinit var muteButton: MaterialButton
        @field:BindView(R.id.remote_user_name_text_view) lateinit var remoteUserNameTextView: TextView
        @field:BindView(R.id.chat_status_text_view) lateinit var chatStatusTextView: TextView
        @field:BindView(R.id.start_button) lateinit var startButton: MaterialButton
        @field:BindView(R.id.decline_button) lateinit var declineButton: MaterialButton
        @field:BindView(R.id.network_quality_local_user_icon) lateinit var networkQualityImageView: ImageView
        @field:BindView(R.id.network_quality_remote_user_icon) lateinit var networkRemoteQualityImageView: ImageView
        @field:BindView(R.id.heart_rate_button) lateinit var heartRateButton: View
        @field:BindView(R.id.icon_heart_rate) lateinit var heartRateIcon: IconFontView
        @field:BindView(R.id.heart_rate) lateinit var heartRateTextView: TextView
        @field:BindView(R.id.heart_rate_title) lateinit var heartRateTitleTextView: TextView
        /**
         * A ConstraintLayout Group passes its visibility on to every view it references, so one
         * line in renderState shows or hides them all.
         */
        @field:BindView(R.id.chat_with) lateinit var chatWithGroup: Group
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out the answer to the request made in
         * requestCallPermissions.
         */
        private const val PERMISSIONS_REQUEST_CODE = 1
    }

}

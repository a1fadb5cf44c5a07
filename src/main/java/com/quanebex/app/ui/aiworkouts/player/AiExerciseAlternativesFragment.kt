/*
 * Shows one exercise in a bottom-sheet dialog, with its title, description, equipment, a muted
 * looping video (or a still image while no video is playing) and a list of alternatives to switch
 * to. Injection, presenter binding and view binding are attached as behaviors in the constructor.
 * The presenter pushes ExerciseVM updates into onViewModelUpdated, and tapping an alternative goes
 * back to the presenter through changeOptionType. Confirming calls presenter.publishState, and the
 * onExercisesChanged callback hands the chosen sets to the target fragment and closes the dialog.
 * Players come from a shared ExoPlayerStore, and video bytes are read through a SimpleCache.
 */
package com.quanebex.app.ui.aiworkouts.player

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.aiworkouts.describeContent
import com.quanebex.app.ui.aiworkouts.previewdetails.AiExerciseAlternativesAdapter
import com.quanebex.app.ui.framework.BehaviorBottomDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.putObjectExtra
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.resolveColor
import com.quanebex.app.utils.kotlin.refreshLayout
import com.quanebex.app.widget.DividerItemDecoration
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.loadImage
import javax.inject.Inject

class AiExerciseAlternativesFragment
    : BehaviorBottomDialogFragment(), AiExerciseAlternativesPresenter.View,
    ScreenScopeInjectorBehavior.Injector<AiExerciseComponent>, DefaultScrollBehavior {

    // INJECTED
    @Inject
    lateinit var playersStore: ExoPlayerStore

    // Backing cache for the CacheDataSourceFactory built in onViewModelUpdated, so a video already
    // fetched can be replayed without going back to the network.
    @Inject
    lateinit var simpleCache: SimpleCache

    @Inject
    lateinit var presenter: AiExerciseAlternativesPresenter

    // PROPERTIES
    private val components = Components()

    // Lazy because arguments cannot be read while the fragment is being constructed. The first
    // read happens when the injection component is built, since the builder passes the model into
    // AiExerciseAlternativesModule. If arguments are missing, a crash message is reported before
    // the non-null assertion runs.
    private val model: AiExerciseAlternativesModel by lazy {
        arguments ?: Exceptions.reportCrashMessage(
            """Arguments were null. Did you try to access them in the Fragment's constructor?"""
        )
        arguments!!.requireFromBundle(AiExerciseAlternativesModel::class.java)
    }

    // Used in onCreateView to inflate the layout under AppTheme, whatever theme the dialog itself
    // carries.
    private val contextThemeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.AppTheme)
    }

    // Reads the user's units from the presenter, so it must not be touched before injection; its
    // first use is in onViewModelUpdated.
    private val formatter by lazy {
        UnitFormatter.create(context, presenter.userSession.getUnits())
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(
                injector = this,
                builder = {
                    DaggerAiExerciseComponent.builder()
                        .userComponent(App.getUserComponent(requireContext()))
                        .aiExerciseAlternativesModule(AiExerciseAlternativesModule(model))
                        .build()
                }),
            FragmentMvpBehavior(
                fragment = this,
                view = this,
                presenterProvider = { presenter }),
            BindViewBehavior(components) { _ ->
                toolbar.setNavigationOnClickListener { dismiss() }
                // The navigation icon closes the dialog, and this text lets accessibility services
                // announce it.
                toolbar.setNavigationContentDescription(R.string.afc_close)

                exercisePlayerView.setShutterBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.quantum_white_100))

                // The adapter is created during binding, so Components.adapter is only set once
                // views are bound. Tapping an alternative hands that option to the presenter.
                adapter = AiExerciseAlternativesAdapter(
                    exerciseClickListener = { presenter.changeOptionType(it) })
                alternativeList.addItemDecoration(
                    DividerItemDecoration.create(requireContext()))
                alternativeList.layoutManager = LinearLayoutManager(activity)
                alternativeList.adapter = adapter

                // Opens a separate BottomDialog sheet on the activity's fragment manager under the
                // tag alternatives.
                alternativeHeader.setOnClickListener {
                    BottomDialog()
                        .show(requireActivity().supportFragmentManager, "alternatives")
                }
            })
    }

    // Holds the views bound by BindViewBehavior. Every field is lateinit, so reading one before
    // binding throws.
    inner class Components {
        @BindView(R.id.toolbar)
        lateinit var toolbar: Toolbar

        @BindView(R.id.playerView)
        lateinit var exercisePlayerView: PlayerView

        @BindView(R.id.scrollview)
        lateinit var scrollview: NestedScrollView

        @BindView(R.id.txv_description)
        lateinit var descriptionView: TextView

        @BindView(R.id.imv_exercise)
        lateinit var exerciseImageView: ImageView

        @BindView(R.id.txv_equipment)
        lateinit var equipmentTextView: TextView

        @BindView(R.id.txv_exercise_title)
        lateinit var exerciseTitle: TextView

        @BindView(R.id.txv_choose_alternative)
        lateinit var alternativeHeader: View

        @BindView(R.id.lst_alternative)
        lateinit var alternativeList: RecyclerView

        @BindView(R.id.chooseArea)
        lateinit var chooseArea: ViewGroup

        @BindView(R.id.chooseAlternative)
        lateinit var chooseAlternative: Button

        lateinit var adapter: AiExerciseAlternativesAdapter
    }

    // A standalone sheet with its own close button that opens fully expanded once it has been laid
    // out.
    class BottomDialog : BottomSheetDialogFragment() {

        private fun expandBottomSheet() {
            val dialog = dialog as BottomSheetDialog?
            val bottomSheet = dialog?.findViewById<FrameLayout>(
                R.id.design_bottom_sheet)

            if (bottomSheet != null) {
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            // btn_close must exist in this layout; the non-null assertion throws if it does not.
            val view = inflater.inflate(R.layout.fragment_body_parts, container)
            view.findViewById<View>(R.id.btn_close)!!
                .setOnClickListener { dismiss() }
            return view
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The sheet view is only found after the dialog has been laid out, so expanding waits
            // for a global layout pass.
            UIHelper.postOnGlobalLayout(view) { expandBottomSheet() }
        }
    }

    // Only publishes the presenter state; the result comes back through onExercisesChanged.
    private fun onChooseClicked(view: View) {
        presenter.publishState()
    }

    // Finds the material bottom-sheet container inside the dialog and forces it to the expanded
    // state. It does nothing when the dialog or the container is null.
    private fun expandBottomSheet() {
        val dialog = dialog as BottomSheetDialog?
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // Wraps the sets in a RepetitionModel extra and calls the target fragment's onActivityResult
    // with RESULT_OK. With no target fragment, nothing is delivered, but the dialog still closes.
    override fun onExercisesChanged(viewModel: ExerciseVM) {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK,
            Intent().apply { putObjectExtra(RepetitionModel(viewModel.exerciseSets)) })
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through the cloned inflater applies contextThemeWrapper. attachToRoot is false
        // because the dialog adds the view itself.
        return inflater.cloneInContext(contextThemeWrapper)
            .inflate(R.layout.fragment_exercise_video, container, false)
    }

    override fun injectComponent(component: AiExerciseComponent) {
        component.inject(this)
    }

    // Pauses the video and scrolls back to the top, so the dialog shows its head when it comes
    // back.
    override fun onPause() {
        super.onPause()
        components.exercisePlayerView.player?.playWhenReady = false
        components.scrollview.fullScroll(View.FOCUS_UP)
    }

    // The image covers the video only while the player is idle. With no player, null is not
    // STATE_IDLE, so the image is hidden.
    override fun onResume() {
        super.onResume()
        components.exercisePlayerView.player?.playWhenReady = true

        components.exerciseImageView.isVisible =
            components.exercisePlayerView.player?.playbackState == Player.STATE_IDLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIHelper.postOnGlobalLayout(view) { expandBottomSheet() }
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun onViewModelUpdated(viewModel: ExerciseVM) {
        // first() throws on an empty exerciseSets list. This runs before the early return below.
        val content = viewModel.exerciseSets.first().content
        // Without a selected exercise the method stops here, and views keep their previous
        // contents.
        val exercise = viewModel.getSelectedExercise() ?: return
        components.exerciseTitle.text = exercise.name

        components.descriptionView.text = exercise.description
        components.equipmentTextView.text = content.describeContent(resources, formatter)

        // Bottom padding keeps the last content above the choose area. When the selection has
        // changed, padding equals bottomSelectionHeight; otherwise it is 0.
        components.chooseArea.isVisible = viewModel.isSelectionChanged()
        val padding = if (viewModel.isSelectionChanged()) {
            requireContext().resources.getDimensionPixelSize(R.dimen.bottomSelectionHeight)
        } else 0
        components.scrollview.setPadding(0, 0, 0, padding)

        components.chooseAlternative.setOnClickListener { onChooseClicked(it) }

        val color = requireContext().resolveColor(
            R.color.quantum_white_100)
        val drawable = ColorDrawable(color)

        val videoUrl = exercise.videoUrl
        // The tag is the video URL set on the media source below. A different URL means the
        // previous exercise's video is stopped before the new player is attached.
        if (components.exercisePlayerView.player?.currentTag != videoUrl) {
            components.exercisePlayerView.player?.playWhenReady = false
            components.exercisePlayerView.player?.stop()
        }

        // Each content and exercise pair gets its own id. For example, content 12 with exercise 7
        // gives "12_7".
        val holder = playersStore.getExoPlayer(
            context = requireContext(),
            url = videoUrl,
            uniqueId = "${content.id}_${exercise.id}")

        // Playback is muted; the video only illustrates the movement.
        holder.player.volume = 0f

        components.exercisePlayerView.setPlayer(holder.player)
        components.exercisePlayerView.controllerAutoShow = false
        // Controls are turned off completely, so the video plays without any UI over it.
        components.exercisePlayerView.useController = false
        components.exercisePlayerView.hideController()
        components.exercisePlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        components.exercisePlayerView.contentDescription = exercise.description
        components.exercisePlayerView
            .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

        // Loops the clip endlessly.
        holder.player.repeatMode = Player.REPEAT_MODE_ALL

        // A stored player that is already prepared and playing shows its video straight away.
        // Otherwise the image is shown and the player is hidden from accessibility.
        if (holder.player.playbackState != Player.STATE_IDLE && holder.player.playWhenReady) {
            components.exerciseImageView.isGone = true
            components.exercisePlayerView
                .setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        } else {
            // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888. stableKey caches the image
            // under its URL.
            AfPicasso
                .getPicasso(requireContext())
                .loadImage(exercise.imageUrl)
                .config(Bitmap.Config.RGB_565)
                .centerInside()
                .fit()
                .placeholder(drawable)
                .stableKey(exercise.imageUrl)
                .into(components.exerciseImageView)

            components.exerciseImageView.isVisible = true

            components.exercisePlayerView
                .setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }

        val customFactory: OkHttpDataSourceFactory =
            App.getLegacyAppComponent(requireContext()).afOkHttpDataSourceFactory

        // Only an idle player is prepared, so a player reused from the store keeps its buffered
        // state instead of restarting.
        if (holder.player.playbackState == Player.STATE_IDLE) {
            holder.player.playWhenReady = false
            // A videoUrl that is not a URL is never prepared, so the image stays visible.
            if (PhotoUtils.isUrl(videoUrl)) {
                // Reads go through simpleCache first and fall back to the OkHttp source on a miss.
                val cacheDataSourceFactory = CacheDataSourceFactory(simpleCache, customFactory)

                // This is the MediaSource representing the media to be played.
                val videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .setTag(videoUrl)
                    .setCustomCacheKey(videoUrl)
                    .createMediaSource(Uri.parse(videoUrl))

                // Prepare the player with the source.
                holder.player.prepare(videoSource, true, true)
                // Playback starts only after prepare, since playWhenReady was cleared above.
                components.exercisePlayerView.player?.playWhenReady = true
                // Keeps the last frame on screen if the player is reset, instead of flashing the
                // shutter.
                components.exercisePlayerView.setKeepContentOnPlayerReset(true)
                components.exerciseImageView.isGone = true
                components.exercisePlayerView
                    .setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES)

                components.exercisePlayerView.refreshLayout()
            }
        }

        // An empty list hides the header and the list. The adapter is not cleared, so it still
        // holds the old items.
        val dataList = viewModel.getOtherOptions()
        if (dataList.isNotEmpty()) {
            components.alternativeHeader.visibility = View.VISIBLE
            components.alternativeList.visibility = View.VISIBLE
            components.adapter.setItems(dataList)
        } else {
            components.alternativeHeader.visibility = View.GONE
            components.alternativeList.visibility = View.GONE
        }
        // Brings the sheet back to the top over 300 ms after each update, for example after
        // switching to an alternative.
        components.scrollview.smoothScrollTo(0, 0, 300)
    }

    override fun isBottomBarShown(): Boolean = false


}

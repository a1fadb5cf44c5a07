/*
 * Shows one AI-workout exercise: its name, description and equipment, a muted looping video with a
 * still-image placeholder, and a list of alternatives the user can switch to. The init block wires
 * Dagger injection, the presenter and view binding as behaviors. The presenter then calls
 * showExercise to fill the bound views. A tapped alternative goes to the presenter, and its
 * showUpdatedExercise passes the new exercise sets to the host fragment or activity. Players come
 * from a shared store, and they are prepared from a disk-cached HTTP source, while onPause and
 * onResume stop and restart playback.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.aiworkouts.describeContent
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.show
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.resolveColor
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

class AiExerciseFragment : BehaviorFragment(),
    AiExercisePresenter.View,
    ScreenScopeInjectorBehavior.Injector<AiExerciseComponent>,
    DefaultScrollBehavior {

    /**
     * Set in onAttach to the parent fragment if it implements the interface, otherwise to the
     * activity, and used only by showUpdatedExercise.
     */
    private var listener: OnExerciseInteractionListener? = null

    @Inject
    lateinit var playersStore: ExoPlayerStore

    @Inject
    lateinit var simpleCache: SimpleCache

    @Inject
    lateinit var presenter: AiExercisePresenter

    /**
     * onCreateView inflates through this wrapper, so the layout always takes the AI workout theme
     * whatever the activity theme is.
     */
    private val themeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.AiWorkoutGeneratorTheme)
    }

    /**
     * Reads the units from the presenter's user session, so it must not be touched before
     * injection has run.
     */
    private val formatter by lazyNone {
        UnitFormatter.create(context, presenter.userSession.getUnits())
    }

    /**
     * Read lazily because arguments are not yet set while the constructor runs, and the component
     * builder in init reads it only when injection happens. If arguments are null, a crash message
     * is reported and the !! then throws.
     */
    private val detailsModel: AiWorkoutPreviewDetailsModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AiWorkoutPreviewDetailsModel::class.java)
    }

    override fun showExercise(viewModel: ExerciseVM) {
        // Only the first exercise set is shown, and first() throws if the list is empty.
        val exerciseSet = viewModel.compoundExercise.exerciseSets.first()
        val exercise = exerciseSet.exercise
        // With no selected exercise the method returns before any view changes, so the previous
        // exercise stays on screen.
        val selectedExercise = exerciseSet.getSelectedExercise() ?: return
        components.exerciseTitle.text = selectedExercise.name
        components.descriptionView.text = selectedExercise.description
        components.equipmentTextView.text = exercise.describeContent(resources, formatter)

        val backgroundColor = requireContext().resolveColor(R.color.quantum_white_100)
        val placeholder = ColorDrawable(backgroundColor)

        // Stop the current player when it holds another video
        val videoUrl = selectedExercise.videoUrl
        // Prepared players carry the video URL as their tag, so a different tag means the bound
        // player shows another video and must stop rather than keep looping behind the new one.
        if (components.exercisePlayerView.player?.currentTag != videoUrl) {
            components.exercisePlayerView.player?.setPlayWhenReady(false)
            components.exercisePlayerView.player?.stop()
        }

        // The store key pairs the exercise id and the selected id, for example 12 and 40 give
        // "12_40", so each alternative gets its own player.
        val playerItem = playersStore.getExoPlayer(
            requireContext(),
            videoUrl,
            "${exercise.id}_${selectedExercise.id}"
        )
        playerItem.player.setVolume(0f)
        // Controls stay off below, so the video works as a silent looping illustration that always
        // shows its buffering spinner.
        components.exercisePlayerView.player = playerItem.player
        components.exercisePlayerView.setControllerAutoShow(false)
        components.exercisePlayerView.setUseController(false)
        components.exercisePlayerView.hideController()
        components.exercisePlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        components.exercisePlayerView.contentDescription = selectedExercise.description
        components.exercisePlayerView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO

        playerItem.player.setRepeatMode(Player.REPEAT_MODE_ALL)
        // A player that is already prepared and set to play is running from an earlier call, so
        // the image hides at once. Otherwise Picasso loads the still image in RGB_565, which uses
        // half the memory of ARGB_8888, behind a white placeholder.
        val isPrepared = playerItem.player.playbackState != Player.STATE_IDLE
        val playWhenReady = playerItem.player.playWhenReady
        if (isPrepared && playWhenReady) {
            components.exerciseImageView.visibility = View.GONE
            components.exercisePlayerView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            // Load placeholder
            AfPicasso.getPicasso(requireContext())
                .loadImage(selectedExercise.imageUrl)
                .config(Bitmap.Config.RGB_565)
                .centerInside()
                .fit()
                .placeholder(placeholder)
                .stableKey(selectedExercise.imageUrl)
                .into(components.exerciseImageView)
            components.exerciseImageView.visibility = View.VISIBLE
            components.exercisePlayerView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Play or not
        val appComponent = App.getLegacyAppComponent(requireContext())
        val dataSourceFactory: OkHttpDataSourceFactory = appComponent.afOkHttpDataSourceFactory
        // Only an idle player is prepared, so a running one keeps its media and position. A video
        // string that is not a URL leaves the player idle and the image showing.
        val isIdle = playerItem.player.playbackState == Player.STATE_IDLE
        if (isIdle) {
            playerItem.player.setPlayWhenReady(false)

            // Prepare ExoPlayer
            if (PhotoUtils.isUrl(videoUrl)) {
                // Wraps the injected OkHttp source in the SimpleCache, so repeat views can read
                // from disk. The URL serves as both the cache key and the tag that the check above
                // reads back.
                val cacheDataSourceFactory = CacheDataSourceFactory(simpleCache, dataSourceFactory)

                val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .setTag(videoUrl)
                    .setCustomCacheKey(videoUrl)
                    .createMediaSource(Uri.parse(videoUrl))

                // Prepares with both position and state reset, then starts playback on the same
                // player that was assigned to the view above.
                playerItem.player.prepare(mediaSource, true, true)
                components.exercisePlayerView.player?.setPlayWhenReady(true)
                // Keeps the last frame on screen if the player is reset, instead of falling back
                // to the shutter.
                components.exercisePlayerView.setKeepContentOnPlayerReset(true)
                components.exerciseImageView.visibility = View.GONE
                components.exercisePlayerView.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                components.exercisePlayerView.show()
            }
        }

        // Alternative exercises
        val alternativeExercises = exerciseSet.getAlternativeExercises()
        // The header and list appear only when alternatives exist, and the adapter is refilled
        // only in that case.
        if (alternativeExercises.isNotEmpty()) {
            components.alternativeHeader.visibility = View.VISIBLE
            components.alternativeList.visibility = View.VISIBLE
            components.adapter.setItems(alternativeExercises)
        } else {
            components.alternativeHeader.visibility = View.GONE
            components.alternativeList.visibility = View.GONE
        }
        // Returns to the top so a newly shown exercise starts at its title.
        components.scrollview.fullScroll(View.FOCUS_UP)
    }

    /**
     * Called after the presenter has applied an alternative, and passes its compound exercise up
     * to the host.
     */
    override fun showUpdatedExercise(model: ExerciseVM) {
        listener?.onExerciseSelected(model.compoundExercise)
    }

    /**
     * Filled by BindViewBehavior from the inflated layout. The adapter is created in the bind
     * block, so no field may be read before binding.
     */
    inner class Components {
        @BindView(R.id.exercisePlayerView)
        lateinit var exercisePlayerView: PlayerView

        @BindView(R.id.scrollview)
        lateinit var scrollview: NestedScrollView

        @BindView(R.id.exerciseDescription)
        lateinit var descriptionView: TextView

        @BindView(R.id.exerciseImage)
        lateinit var exerciseImageView: ImageView

        @BindView(R.id.exerciseEquipment)
        lateinit var equipmentTextView: TextView

        @BindView(R.id.exerciseTitle)
        lateinit var exerciseTitle: TextView

        @BindView(R.id.alternativeHeader)
        lateinit var alternativeHeader: View

        @BindView(R.id.alternativeList)
        lateinit var alternativeList: RecyclerView

        lateinit var adapter: AiExerciseAlternativesAdapter
    }

    private val components = Components()

    /**
     * The injector builds the component from the user component and a module holding detailsModel.
     * The MVP behavior attaches the presenter. The bind behavior binds Components and runs its
     * block with Components as receiver.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerAiExerciseComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .aiExerciseModule(AiExerciseModule(detailsModel))
                    .build()
            }, FragmentMvpBehavior(this, this) {
                presenter
            }, BindViewBehavior(components) { _ ->
                exercisePlayerView.setShutterBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.quantum_white_100
                    )
                )
                // A tap on an alternative goes to the presenter, which replies through
                // showUpdatedExercise.
                adapter = AiExerciseAlternativesAdapter { alternative ->
                    presenter.applyExerciseOptionType(alternative)
                }
                alternativeList.addItemDecoration(
                    DividerItemDecoration.create(
                        requireContext()
                    )
                )
                alternativeList.layoutManager = LinearLayoutManager(activity)
                alternativeList.adapter = adapter
                // Opens BottomDialog under the tag "alternatives".
                alternativeHeader.setOnClickListener {
                    // bring up the bottom sheet
                    BottomDialog()
                        .show(requireActivity().supportFragmentManager, "alternatives")
                }
            }
        )
    }

    override fun injectComponent(component: AiExerciseComponent) {
        component.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, and if neither parent nor activity implements the
        // listener, attaching throws NotImplementedError.
        listener = when {
            parentFragment is OnExerciseInteractionListener -> parentFragment as OnExerciseInteractionListener
            activity is OnExerciseInteractionListener -> activity as OnExerciseInteractionListener
            else -> throw NotImplementedError("Parent should implement OnExerciseInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater
            .cloneInContext(themeWrapper)
            .inflate(R.layout.ai_workouts_previewdetails_exercise, container, false)
    }

    /**
     * This screen hides the framework's bottom bar.
     */
    override fun isBottomBarShown(): Boolean {
        return false
    }

    /**
     * This screen also hides the framework toolbar.
     */
    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Only pauses the player, without releasing it, so onResume can go on from the same state.
        components.exercisePlayerView.player?.setPlayWhenReady(false)
        components.scrollview.fullScroll(View.FOCUS_UP)
    }

    override fun onResume() {
        super.onResume()
        components.exercisePlayerView.player?.setPlayWhenReady(true)
        // Evaluates to false when there is no player, so the image is then hidden. It is shown
        // only while the player is still idle, for example when the video was not a URL.
        val isIdle = components.exercisePlayerView.player?.let { player ->
            player.playbackState == Player.STATE_IDLE
        } == true
        components.exerciseImageView.visibility = if (isIdle) View.VISIBLE else View.GONE
    }

    /**
     * Sheet with a close button that is forced fully open once it is laid out.
     */
    class BottomDialog : BottomSheetDialogFragment() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Waits for the first global layout so the sheet container exists before its state is
            // changed.
            UIHelper.postOnGlobalLayout(view) {
                expandBottomSheet()
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflate the layout for this fragment
            val view = inflater.inflate(R.layout.aiworkout_bottomsheet_alternative_done, container)
            view.findViewById<View>(R.id.buttonClose)!!.setOnClickListener {
                dismissOnClick(it)
            }
            return view
        }

        private fun dismissOnClick(view: View) {
            dismiss()
        }

        /**
         * Looks up the material library's bottom-sheet frame in the dialog and expands it. This
         * does nothing if the dialog or frame is missing.
         */
        private fun expandBottomSheet() {
            val dialog = dialog as BottomSheetDialog?
            dialog?.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )?.also { frameLayout ->
                val behaviour = BottomSheetBehavior.from<View>(frameLayout)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Implemented by the host fragment or activity to receive the exercise sets of a chosen
     * alternative.
     */
    interface OnExerciseInteractionListener {
        fun onExerciseSelected(exerciseSets: AiExerciseSets)
    }
}

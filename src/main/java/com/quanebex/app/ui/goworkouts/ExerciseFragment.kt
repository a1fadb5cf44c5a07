/*
 * Shows one exercise of a workout segment: its looping video or still image, title, amount,
 * equipment, coach note and alternatives, plus a button to complete it. BindViewBehavior binds the
 * views into Components, and ScreenScopeInjectorBehavior injects the fields through a Dagger
 * component built from the ExerciseModel in the arguments. FragmentMvpBehavior connects the
 * presenter, which drives the View callbacks showExercise and showSelectedAlternative. Row clicks
 * and the complete button go to the presenter, and the chosen option goes up to the parent
 * fragment or activity found in onAttach. Players come from ExoPlayerStore and are prepared with a
 * cached progressive source only while idle, then paused and resumed with the fragment.
 */
package com.quanebex.app.ui.goworkouts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.goworkouts.view.ExerciseAlternativesAdapter
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.getAfgoFont
import com.quanebex.app.utils.kotlin.hasSameElements
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.resolveColor
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.show
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconFontDrawable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.loadImage

import javax.inject.Inject

import kotlin.NotImplementedError

class ExerciseFragment : BehaviorFragment(), ExercisePresenter.View, ScreenScopeInjectorBehavior.Injector<ExerciseComponent>, DefaultScrollBehavior {

    inner class Components {
        @BindView(R.id.exerciseContainer)
        lateinit var exerciseContainer: View

        @BindView(R.id.exercisePlayerView)
        lateinit var exercisePlayerView: PlayerView

        /**
         * The only nullable view here; showExercise reaches it with ?., so a null value is simply
         * skipped.
         */
        @BindView(R.id.progress_bar_guideline)
        @JvmField
        var progressBarGuideline: Guideline? = null

        @BindView(R.id.scrollview)
        lateinit var scrollview: NestedScrollView

        @BindView(R.id.desc)
        lateinit var descriptionView: TextView

        @BindView(R.id.exerciseImage)
        lateinit var exerciseImageView: ImageView

        @BindView(R.id.exerciseTitle)
        lateinit var titleTextView: TextView

        @BindView(R.id.exerciseAmount)
        lateinit var amountTextView: TextView

        @BindView(R.id.exerciseEquipment)
        lateinit var equipmentTextView: TextView

        @BindView(R.id.alternativeList)
        lateinit var alternativesList: RecyclerView

        @BindView(R.id.emptyAlternativesTitle)
        lateinit var emptyAlternativesTitle: TextView

        @BindView(R.id.emptyAlternativesMessage)
        lateinit var emptyAlternativesMessage: TextView

        @BindView(R.id.alternativeExercisesHeader)
        lateinit var alternativesHeader: View

        @BindView(R.id.spaceView)
        lateinit var spaceView: View

        @BindView(R.id.bottomArea)
        lateinit var bottomArea: View

        @BindView(R.id.completeExercise)
        lateinit var completeExercise: MaterialButton

        @BindView(R.id.swipeDownButton)
        lateinit var swipeDownButton: View

        @BindView(R.id.noteLayout)
        lateinit var noteLayout: View

        @BindView(R.id.noteView)
        lateinit var noteView: TextView

        @BindView(R.id.coachAvatarView)
        lateinit var coachAvatarView: ImageView

        /**
         * Not bound by annotation: componentConfiguration creates it, so showExercise must not run
         * before configuration.
         */
        lateinit var adapter: ExerciseAlternativesAdapter
    }

    /**
     * Created with the fragment, before any view exists; only its fields are filled later.
     */
    val components = Components()

    /**
     * Lazy, so the arguments are read on first use rather than at construction. If the arguments
     * are null, a crash message is reported and then the !! throws anyway.
     */
    private val model: ExerciseModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage(
                "Arguments were null. Did you try to access them in the Fragment's constructor?"
            )
        }

        arguments!!.requireFromBundle(ExerciseModel::class.java)
    }

    init {
        // The behaviors are registered in the constructor, but their lambdas read the lazy model
        // only when they run, after the arguments are set.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // ExerciseModule receives the model, so building the component forces the
                // arguments to be read.
                DaggerExerciseComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .exerciseModule(ExerciseModule(model))
                    .build()
            },
            FragmentMvpBehavior(this, this, ::presenter),
            TitleBehavior(
                titleBuilder = {
                    val setNumber = model.exerciseContent.setNumber
                    val sets = if (model.isPreviewMode) {
                        "x${model.segment.sets?.toInt() ?: 1}"
                    } else {
                        // Example: with set number 2 and segment sets 3.0 outside preview, the
                        // format receives "2" and "3"; in preview with null sets the suffix is
                        // "x1". Either suffix follows the formatted segment type, and toInt
                        // truncates a fractional sets value.
                        getString(
                            R.string.exercise_set_of_sets,
                            setNumber.toString(),
                            (model.segment.sets?.toInt() ?: 1).toString()
                        )
                    }

                    "${model.segment.segmentType.formatSegmentType(requireContext())} $sets"
                },
                subtitleBuilder = {
                    if (model.isPreviewMode) getString(R.string.preview)
                    else ""
                }
            ),
            BindViewBehavior(
                component = components,
                componentConfiguration = {
                    adapter = ExerciseAlternativesAdapter {
                        // A row click hands the chosen alternative to the presenter, which answers
                        // through showSelectedAlternative.
                        presenter.selectAlternative(it)
                    }
                    alternativesList.addItemDecoration(DividerItemDecoration.create(requireContext()))
                    alternativesList.layoutManager = LinearLayoutManager(activity)
                    alternativesList.adapter = adapter
                    exercisePlayerView.setShutterBackgroundColor(ContextCompat.getColor(requireContext(), R.color.quantum_white_100))

                    swipeDownButton.setOnClickListener {
                        // Scrolls until the alternatives header reaches the top of the scroll
                        // view's content.
                        scrollview.smoothScrollTo(0, alternativesHeader.top)
                    }

                    completeExercise.setOnClickListener {
                        // The parent's canCompleteExercise answer is passed along, so the
                        // presenter decides with it. The listener is already set, because onAttach
                        // runs before the views exist.
                        presenter.setCompleted(exerciseInteractionsListener.canCompleteExercise())
                    }

                    alternativesHeader.setOnClickListener {
                        // Opens the alternatives dialog on the activity's fragment manager under
                        // the tag "alternatives", then records the event.
                        BottomDialog().show(requireActivity().supportFragmentManager, "alternatives")
                        presenter.trackEvent()
                    }

                    components.scrollview
                        .addOnLayoutChangeListener { _: View, _: Int, _: Int, _: Int, bottom: Int, _: Int, _: Int, _: Int, oldBottom: Int ->
                            if (bottom != oldBottom) {
                                // Runs only when the scroll view's bottom edge moves. The spacer
                                // then gets the container height minus the description's bottom,
                                // its bottom margin, the bottom area height and the scroll view's
                                // top. Example: 1800 − 900 − 24 − 200 − 100 = 576.
                                val exerciseViewHeight = components.exerciseContainer.height
                                val descriptionViewHeight = components.descriptionView.bottom
                                val bottomMargin = (components.descriptionView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                                val bottomAreaHeight = components.bottomArea.height
                                val top = components.scrollview.top
                                val totalHeight = exerciseViewHeight - descriptionViewHeight - bottomMargin - bottomAreaHeight - top
                                components.spaceView.layoutParams = components.spaceView.layoutParams.apply {
                                    this.height = totalHeight
                                }
                            }
                        }
                }
            )
        )
    }

    @Inject lateinit var playersStore: ExoPlayerStore
    @Inject lateinit var simpleCache: SimpleCache
    @Inject lateinit var presenter: ExercisePresenter
    @Inject lateinit var userSession: UserSession

    /**
     * Fills every view from the view model and attaches or prepares the video player for the
     * selected exercise.
     */
    override fun showExercise(viewModel: ExerciseVM) {
        val exercise = viewModel.selectedExerciseOption.exercise
        // Must be computed before setItems below, because it compares the new list with the items
        // the adapter still holds.
        val alternativesListChanged = !(viewModel.exerciseAlternatives.hasSameElements(components.adapter.items))

        with (components) {
            adapter.setItems(viewModel.exerciseAlternatives)
            equipmentTextView.text = "${getString(R.string.workout_equipment)}:  ${exercise.tags.joinEquipmentNames()}"

            if (viewModel.isPreviewMode) {
                // In preview mode the guideline moves to the very start. Nothing in this method
                // moves it back.
                progressBarGuideline?.setGuidelineBegin(0)
            }

            descriptionView.text = exercise.description
            titleTextView.text = exercise.name
            // The count is the sets value truncated to Int when it is above 1, and 1 otherwise. It
            // serves as both the plural selector and the format argument. Example: 3.0 gives 3,
            // while 1.0, 0.5 or null give 1.
            var quantityText = requireContext()
                .resources
                .getQuantityString(R.plurals.exercise_sets, viewModel.selectedExerciseContent.sets?.let { if (it > 1) it.toInt() else null } ?: 1, viewModel.selectedExerciseContent.sets?.let { if (it > 1) it.toInt() else null } ?: 1)

            // A non-null formatted target config replaces the plural text entirely; otherwise the
            // plural text stays.
            viewModel.selectedExerciseContent.targetConfig?.formatTargetConfig(quantityText, requireContext())?.let {
                quantityText = it
            }

            amountTextView.text = quantityText

            val note = viewModel.selectedExerciseContent.targetConfig?.data?.note
            // A null or blank note hides the whole note layout. The avatar is loaded only when a
            // note is shown and the coach yields a photo URL at the avatar's pixel size.
            noteLayout.visibility = if (note.isNullOrBlank()) View.GONE else View.VISIBLE
            if (note.isNullOrBlank().not()) {
                noteView.text = note
                viewModel.coach?.user?.getPhotoUrl(
                    requiredContext().resources.getDimensionPixelSize(R.dimen.coach_note_avatar_size)
                )?.let {
                    AfPicasso.getPicasso(requiredContext())
                        .load(it)
                        .placeholder(R.drawable.staff_photo_placeholder)
                        .centerCrop()
                        .fit()
                        .into(coachAvatarView)
                }
            }
            // These four toggles share one test: with no alternatives, the swipe button and list
            // hide and the empty title and message show, and the reverse otherwise.
            swipeDownButton.visibility = if (viewModel.exerciseAlternatives.isEmpty()) View.GONE else View.VISIBLE
            alternativesList.visibility = if (viewModel.exerciseAlternatives.isEmpty()) View.GONE else View.VISIBLE
            emptyAlternativesTitle.visibility = if (viewModel.exerciseAlternatives.isEmpty()) View.VISIBLE else View.GONE
            emptyAlternativesMessage.visibility = if (viewModel.exerciseAlternatives.isEmpty()) View.VISIBLE else View.GONE

            // Runs once, just before the list is next drawn, so the measured heights below are
            // current. It applies the same spacer formula as the layout listener in
            // componentConfiguration.
            OneShotPreDrawListener.add(alternativesList, Runnable {
                val exerciseViewHeight = exerciseContainer.height
                val descriptionViewHeight = descriptionView.bottom
                val bottomMargin = (descriptionView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val bottomAreaHeight = bottomArea.height
                val top = scrollview.top
                val totalHeight = exerciseViewHeight - descriptionViewHeight - bottomMargin - bottomAreaHeight - top
                components.spaceView.layoutParams = spaceView.layoutParams.apply {
                    height = totalHeight
                }
                // Only a changed alternatives list resets the scroll, so redisplaying the same
                // list keeps the user's position.
                if (alternativesListChanged) {
                    scrollview.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // The listener removes itself on its first call, so only the next
                            // layout pass scrolls to the top.
                            v.removeOnLayoutChangeListener(this)
                            scrollview.fullScroll(View.FOCUS_UP)
                        }
                    })
                }
            })

            // Visibility comes from the argument model's canComplete, not from the view model.
            bottomArea.visibility = if (model.canComplete) View.VISIBLE else View.GONE

            // Completed outside preview: the button turns into a checkmark icon with no text and
            // the completed tint, and it ignores taps. In any other state it is labelled continue,
            // start or complete.
            if (viewModel.isCompleted && viewModel.isPreviewMode.not()) {
                completeExercise.icon = IconFontDrawable(
                    requireContext(),
                    R.string.af_ion_checkmark,
                    R.dimen.complete_exercise_icon_size,
                    colorRes = R.color.quantum_white_100,
                    iconTypeface = requireContext().getAfgoFont()
                )
                completeExercise.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                completeExercise.text = ""
                completeExercise.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.exercise_completed)
                // Set here, after componentConfiguration attached the click listener, because
                // attaching a listener makes a view clickable again.
                completeExercise.isClickable = false
            } else {
                completeExercise.icon = null
                completeExercise.text = when {
                    viewModel.isPreviewMode && viewModel.workout.state.isStarted -> requireContext().getString(R.string.workout_continue)
                    viewModel.isPreviewMode -> requireContext().getString(R.string.workout_start)
                    else -> requireContext().getString(R.string.workout_complete_exercise)
                }
                completeExercise.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.accent)
                completeExercise.isClickable = true
            }

            // A plain white placeholder shows while the still image loads.
            val imageDrawable = ColorDrawable(requireContext().resolveColor(R.color.quantum_white_100))

            val videoUrl = exercise.videoUrl
            // setPlayWhenReady(false) and stop() are applied only to the outgoing player, and only when
            // its current tag differs from the new video URL.
            if (exercisePlayerView.player?.currentTag != videoUrl) {
                exercisePlayerView.player?.setPlayWhenReady(false)
                exercisePlayerView.player?.stop()
            }
            // The store is asked with the URL and a key built from the exercise id and the content
            // index. Example: id 42 at index 3 gives "42_3". The player is muted.
            val storeItem = playersStore.getExoPlayer(requireContext(), videoUrl, "${exercise.id}_${viewModel.selectedExerciseContent.index}")
            storeItem.player.setVolume(0f)
            exercisePlayerView.player = storeItem.player
            // The controls stay off and hidden, and the player view is kept from accessibility
            // until video actually shows.
            exercisePlayerView.apply {
                controllerAutoShow = false
                setUseController(false)
                hideController()
                setShowBuffering(2)
                contentDescription = exercise.description
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            storeItem.player.setRepeatMode(2)
            // The still image is hidden only when the player is past STATE_IDLE and playWhenReady
            // holds. Otherwise it is loaded and shown in place of the video.
            if (storeItem.player.playbackState != Player.STATE_IDLE && storeItem.player.playWhenReady) {
                exerciseImageView.visibility = View.GONE
                exercisePlayerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                // RGB_565 stores two bytes per pixel instead of four. The image URL serves as the
                // stable cache key.
                AfPicasso.getPicasso(requireContext())
                    .loadImage(exercise.imageUrl)
                    .config(Bitmap.Config.RGB_565)
                    .centerInside()
                    .fit()
                    .placeholder(imageDrawable)
                    .stableKey(exercise.imageUrl)
                    .into(components.exerciseImageView)
                exerciseImageView.visibility = View.VISIBLE
                exercisePlayerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            exercisePlayerView.apply {
                val dataSourceFactory = App.getLegacyAppComponent(requireContext()).afOkHttpDataSourceFactory
                // A player the store already prepared is reused as it is; only an idle one is set
                // up here. Its playWhenReady is cleared first, so a non-URL video leaves the
                // player idle and the still image visible.
                if (storeItem.player.playbackState == Player.STATE_IDLE) {
                    storeItem.player.setPlayWhenReady(false)
                    if (PhotoUtils.isUrl(videoUrl)) {
                        // Wrapping the app's HTTP source factory in CacheDataSourceFactory makes
                        // video bytes read through the injected SimpleCache.
                        val cacheDataSourceFactory = CacheDataSourceFactory(
                            simpleCache,
                            dataSourceFactory
                        )
                        val defaultHttpDataSourceFactory = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        // The tag and the custom cache key are both the video URL. The tag is the
                        // currentTag that the next showExercise call compares against.
                        val mediaSource = defaultHttpDataSourceFactory.setTag(videoUrl).setCustomCacheKey(videoUrl).createMediaSource(Uri.parse(videoUrl))
                        storeItem.player.prepare(mediaSource, true, true)
                        // This is the same player as storeItem.player, since it was attached to
                        // the view above.
                        exercisePlayerView.player?.setPlayWhenReady(true)
                        exerciseImageView.visibility = View.GONE
                        exercisePlayerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        exercisePlayerView.show()
                    }
                }
            }
        }
    }

    /**
     * Passes the newly selected option to the parent listener.
     */
    override fun showSelectedAlternative(viewModel: ExerciseVM) {
        exerciseInteractionsListener.onExerciseChosen(viewModel.selectedExerciseOption)
    }

    /**
     * Assigned in onAttach; reading it earlier throws.
     */
    private lateinit var exerciseInteractionsListener: OnExerciseInteractionListener

    override fun injectComponent(component: ExerciseComponent) {
        component.inject(this)
    }

    /**
     * Implemented by the parent fragment or the hosting activity, which onAttach looks up in that
     * order.
     */
    interface OnExerciseInteractionListener {
        fun onExerciseChosen(exercise: ExerciseOption)

        fun canCompleteExercise(): Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity. If neither implements the
        // interface, attaching throws NotImplementedError.
        exerciseInteractionsListener = parentFragment as? OnExerciseInteractionListener ?: run {
            if (activity is OnExerciseInteractionListener) return@run activity as OnExerciseInteractionListener
            throw NotImplementedError("Parent should implement OnExerciseInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_exercise, container, false)
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun isBottomBarShown(): Boolean = false

    override fun onPause() {
        super.onPause()
        // Pausing playback and scrolling to the top means the screen reopens at the top with the
        // video held.
        components.exercisePlayerView.player?.setPlayWhenReady(false)
        components.scrollview.fullScroll(View.FOCUS_UP)
    }

    override fun onResume() {
        super.onResume()
        // Resumes whatever player is attached. Only an idle player keeps the still image visible.
        components.exercisePlayerView.player?.setPlayWhenReady(true)
        // With no player attached, playbackState yields null, which is not STATE_IDLE, so the image is
        // hidden.
        components.exerciseImageView.visibility = if (components.exercisePlayerView.player?.playbackState == Player.STATE_IDLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

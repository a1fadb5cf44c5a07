/*
 * Plays an AI workout on screen: a vertical list joins header, exercise segment rows and a footer
 * through one ConcatAdapter, and each segment row holds a nested RecyclerView of sets. Taps, edits
 * and settled scroll positions go to the presenter, which drives the screen back through View
 * callbacks such as renderViewModel, scrollToSet and the beep methods. To move to a set, the outer
 * list scrolls first and the nested list follows after a delay. Beep MediaPlayers are rebuilt on
 * view bind and on every resume and released on stop. Finishing or stopping a workout tries a
 * Google Fit insert before it navigates away.
 */
package com.quanebex.app.ui.aiworkouts.player

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.app.App
import com.vi.datasdk.R
import com.quanebex.app.domain.observeOnMainThreadIfNotAlready
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.googlefit.GoogleFitActivity
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.ui.aiworkouts.AiWorkoutPlayerComponent
import com.quanebex.app.ui.aiworkouts.AiWorkoutPlayerModule
import com.quanebex.app.ui.aiworkouts.DaggerAiWorkoutPlayerComponent
import com.quanebex.app.ui.aiworkouts.complete.AiCompleteWorkoutModel
import com.quanebex.app.ui.aiworkouts.player.view.AiPerformedWorkoutAdapter
import com.quanebex.app.ui.aiworkouts.player.view.AiPerformedWorkoutRowAdapter
import com.quanebex.app.ui.aiworkouts.player.view.AiWorkoutFooterAdapter
import com.quanebex.app.ui.aiworkouts.player.view.AiWorkoutFooterItem
import com.quanebex.app.ui.aiworkouts.player.view.AiWorkoutHeaderAdapter
import com.quanebex.app.ui.aiworkouts.player.view.AiWorkoutHeaderItem
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.findFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Acts as the presenter's View, supplies the screen-scoped Dagger component, and gets positive
 * clicks from MessageDialogFragment, where request code 2 is the Google Fit prompt.
 */
class AiWorkoutPlayerFragment :
        BehaviorFragment(),
        AiWorkoutPlayerPresenter.View,
        ScreenScopeInjectorBehavior.Injector<AiWorkoutPlayerComponent>,
        EmptyToolbarProvider,
        DefaultScrollBehavior,
        MessageDialogFragment.MessageDialogListener {

    /**
     * These lateinit fields can be read only after ScreenScopeInjectorBehavior has injected the
     * component; the cache and player store go into the workout adapter.
     */
    @Inject lateinit var simpleCache: SimpleCache
    @Inject lateinit var playersStore: ExoPlayerStore
    @Inject lateinit var presenter: AiWorkoutPlayerPresenter
    @Inject lateinit var googleFitWrapper: GoogleFitWrapper

    /**
     * Holds the views bound by BindViewBehavior and the adapters made in its configuration block,
     * so it must not be read before binding.
     */
    private val components = Components()

    /**
     * Both beep players stay null until createMediaPlayers runs; after stopMediaPlayers they still
     * hold released instances until the next resume replaces them.
     */
    private var shortBeep: MediaPlayer? = null
    private var longBeep: MediaPlayer? = null

    /**
     * Read lazily because arguments do not exist at construction time; the injector's module needs
     * this model, so a missing bundle is reported and then fails on the non-null assertion.
     */
    private val playerModel: AiWorkoutPlayerModel by lazy {
        if (arguments == null) {
            Exceptions
                    .reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }

        arguments!!.requireFromBundle(AiWorkoutPlayerModel::class.java)
    }

    /**
     * This layout manager belongs to the outer exercises list, so every find…Position call on it
     * in this class returns outer adapter positions, with the header rows counted.
     */
    private val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity).apply {
        // Performance tweak only
        setInitialPrefetchItemCount(8)
    }

    private val snapHelper = PagerSnapHelper()

    /**
     * Lazy because it needs the injected presenter's user session; the first read happens while
     * the workout adapter is built in the bind configuration.
     */
    private val formatter by lazyNone {
        UnitFormatter.create(context, presenter.userSession.getUnits())
    }

    init {
        // The bind configuration uses simpleCache, playersStore, presenter and formatter, so
        // injection must have run before it. The configuration builds the three adapters, gives
        // each a PREVENT_WHEN_EMPTY restoration policy, gives the footer its single item, joins
        // them with isolated view types, caps the outer list's view cache at 5, starts the
        // debounced scroll stream and wires play, pause and close to the presenter.
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // The player module wraps playerModel, which makes the lazy argument read
                    // happen here during injection.
                    DaggerAiWorkoutPlayerComponent
                            .builder()
                            .userComponent(App.getUserComponent(requireContext()))
                            .aiWorkoutPlayerModule(AiWorkoutPlayerModule(playerModel))
                            .build()
                },

                FragmentMvpBehavior(this, this) { presenter },

                AnalyticsBehavior { "AI Performed Workout" },

                BindViewBehavior(components, componentConfiguration = { _ ->
                    container.layoutTransition.enableTransitionType(
                            LayoutTransition.CHANGING)

                    createMediaPlayers()

                    headerAdapter =
                            AiWorkoutHeaderAdapter()

                    headerAdapter.stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

                    workoutAdapter =
                            AiPerformedWorkoutAdapter(
                                    videoCache = simpleCache,
                                    playerStore = playersStore,
                                    onExerciseSetClick = { exerciseSet -> presenter.advanceToSet(exerciseSet.absoluteIndex) },
                                    onCardVisibilityChanged = { position, direction -> presenter.selectSet(position, direction) },
                                    onExerciseSetsEdited = { exerciseSets -> presenter.showExerciseSets(exerciseSets) },
                                    onAlternativesRequested = { exerciseSet -> presenter.showSetDetails(exerciseSet) },
                                    coachMessageListener = object : AiPerformedWorkoutRowAdapter.CoachMessageInteractionListener {
                                        // Closing a coach message collapses the notes for that
                                        // set, tapping the avatar expands them, and tapping the
                                        // message opens the full set notes.
                                        override fun onCloseClicked(exerciseSet: ExerciseSet) = presenter.collapseCoachNotes(exerciseSet)
                                        override fun onAvatarClicked(exerciseSet: ExerciseSet) = presenter.expandCoachNotes(exerciseSet)
                                        override fun onMessageClicked(exerciseSet: ExerciseSet) = presenter.showSetNotes(exerciseSet)
                                    },
                                    onSaveState = { index, state -> presenter.restoreSegmentState(index, state) },
                                    unitFormatter = formatter,
                                    onHapticFeedback = { feedback -> presenter.playHapticFeedback(feedback) }
                            )

                    workoutAdapter.stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

                    footerAdapter = AiWorkoutFooterAdapter { presenter.checkSkippedSets() }

                    footerAdapter.stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

                    footerAdapter.submitList(listOf(
                            AiWorkoutFooterItem()
                    ))

                    concatAdapter = ConcatAdapter(
                            ConcatAdapter.Config.Builder()
                                    .setIsolateViewTypes(true)
                                    .build(),
                            headerAdapter,
                            workoutAdapter,
                            footerAdapter)

                    exercisesList.layoutManager = layoutManager
                    exercisesList.adapter = concatAdapter
                    exercisesList.setItemViewCacheSize(5)

                    addMainScrollListener()

                    play.setOnClickListener { presenter.beginWorkout() }

                    pause.setOnClickListener { presenter.pauseWorkout() }

                    close.setOnClickListener { presenter.stopWorkout() }
                })
        )
    }

    /**
     * Request code 1: onActivityResult reads the edited list back from EXTRA_EXERCISE_SET_LIST.
     */
    override fun showExerciseSetList(exerciseSets: List<ExerciseSet>) {
        RouteTo(this)
                .accountRoutes
                .aiWorkout
                .openAiWorkoutEdit(exerciseSets, this, 1)
    }

    /**
     * Request code 3: the alternatives screen returns a RepetitionModel, which onActivityResult
     * handles.
     */
    override fun showSetOptions(selectedSet: ExerciseSet, exerciseSets: List<ExerciseSet>) {
        RouteTo(this)
                .accountRoutes
                .aiWorkout
                .openAiExerciseAlternatives(selectedSet, exerciseSets, this, 3)
    }

    /**
     * Shown through childFragmentManager, so the dialog is tied to this fragment's lifecycle.
     */
    override fun showNotes(note: String) {
        ExerciseNoteBottomDialog.Builder(this)
                .setNote(note)
                .createAndShow(childFragmentManager)
    }

    /**
     * Routes from the host activity rather than the fragment and carries the skipped count
     * together with the completion model.
     */
    override fun showSkippedCount(skippedCount: Int, aiWorkoutCompleteModel: AiCompleteWorkoutModel) {
        RouteTo(activity)
                .accountRoutes
                .aiWorkout
                .aiWorkoutRevisit(AiPerformedWorkoutRevisitModel(skippedCount, aiWorkoutCompleteModel))
    }

    /**
     * Inserts into Google Fit only when at least one exercise was completed and Fit is connected;
     * otherwise the callback runs at once. The end time is the current instant in UTC. The same
     * callback is passed for both the success and the failure path, so navigation goes on even if
     * the insert fails.
     */
    private fun tryTrackWorkout(state: AiCompleteWorkoutModel, callPostTryTrackWorkout: () -> Unit) =
        if (
            state.completedExercises.size > 0 &&
            googleFitWrapper.isFitConnected()
        ) {
            googleFitWrapper.insertWorkout(
                activity = GoogleFitActivity(
                    id = state.workoutId.toString(),
                    title = state.title,
                    startTime = state.startTime,
                    endTime = DateTime(DateTimeZone.UTC),
                    completedExerciseList = state.completedExercises.values.toList()
                ),
                callPostTryTrackWorkout,
                { callPostTryTrackWorkout() }
            )
        } else {
            callPostTryTrackWorkout()
        }

    /**
     * Turns outer-list scroll events into a stream; debounce(150 ms) means only a position that
     * has held still for 150 ms reaches the presenter, which avoids one call per scrolled pixel.
     */
    @SuppressLint("CheckResult")
    private fun addMainScrollListener() {
        val mainListChanges =
                Observable.create<VisiblePositions> { emitter ->
                    registerScrollListener(emitter)
                }.debounce(150, TimeUnit.MILLISECONDS)

        mainListChanges
                .observeOnMainThreadIfNotAlready()
                .subscribeBy {
                    // A negative first fully visible position means no row is fully in view, so
                    // nothing is reported.
                    if (it.firstCompletelyVisiblePosition >= 0) {
                        // Looks up the first RecyclerView inside the fully visible row; header and
                        // footer rows without one fall out at the safe cast.
                        val view = layoutManager.findViewByPosition(it.firstCompletelyVisiblePosition)
                        (view?.allViews?.firstOrNull { view -> view is RecyclerView } as? RecyclerView)?.let { recyclerView ->
                            val layoutManager: LinearLayoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                                    ?: return@subscribeBy
                            // Sends the outer position together with the nested list's first fully
                            // visible column; for example, outer row 2 showing column 1 gives
                            // selectSetWithOffset(2, 1).
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) presenter.selectSetWithOffset(it.firstCompletelyVisiblePosition, layoutManager.findFirstCompletelyVisibleItemPosition())
                        }
                    }
                }
    }

    /**
     * Every onScrolled pushes a snapshot of four outer positions into the emitter; the listener
     * stays attached for the life of the list.
     */
    private fun registerScrollListener(emitter: ObservableEmitter<VisiblePositions>) {
        components.exercisesList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

                    override fun onScrolled(ignoredRecyclerView: RecyclerView, dx: Int, dy: Int) {
                        emitter.onNext(
                                VisiblePositions(
                                        layoutManager.findFirstVisibleItemPosition(),
                                        layoutManager.findFirstCompletelyVisibleItemPosition(),
                                        layoutManager.findLastVisibleItemPosition(),
                                        layoutManager.findLastCompletelyVisibleItemPosition()
                                )
                        )
                    }
                }
        )
    }

    /**
     * segmentIndex + offset is the target's outer adapter position; for example, segment 3 with
     * offset 1 targets row 4. If row 4 already lies between the first and last fully visible rows,
     * the outer list stays put and only the nested list scrolls.
     */
    override fun scrollToSet(nextExerciseSet: ExerciseSet, offset: Int) {
        val recyclerView = components.exercisesList.apply { stopScroll() }

        if (nextExerciseSet.segmentIndex + offset >= layoutManager.findFirstCompletelyVisibleItemPosition() && nextExerciseSet.segmentIndex + offset <= layoutManager.findLastCompletelyVisibleItemPosition()) {
            postSetScroll(recyclerView, nextExerciseSet)
        } else {
            // SNAP_TO_START aligns the target row's top with the list top, so it can become the
            // first fully visible row that the listener below waits for.
            val smoothScroller =
                object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                }

            smoothScroller.targetPosition = nextExerciseSet.segmentIndex + offset

            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)

            // A one-shot listener: once the target is the first fully visible row, or the row with
            // the largest visible share, it starts the nested scroll and removes itself.
            recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == nextExerciseSet.segmentIndex + offset) {
                            postSetScroll(recyclerView, nextExerciseSet)
                            recyclerView.removeOnScrollListener(this)
                        } else if (findMostVisibleIndex(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()) == nextExerciseSet.segmentIndex + offset) {
                            postSetScroll(recyclerView, nextExerciseSet)
                            recyclerView.removeOnScrollListener(this)
                        }
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
                }
            )
        }
    }

    /**
     * Waits 200 ms before looking up the nested list, giving the outer list time to settle and lay
     * out the target row.
     */
    private fun postSetScroll(parentRecyclerView: RecyclerView, nextExerciseSet: ExerciseSet) {
        parentRecyclerView.postDelayed({
            scrollNestedRecycler(parentRecyclerView, nextExerciseSet)
            }, 200)
    }

    /**
     * Looks up the row at segmentIndex + 1, not at segmentIndex + offset. If that row is not laid
     * out or has no nested RecyclerView, nothing happens; post defers the scroll until after the
     * current frame.
     */
    private fun scrollNestedRecycler(parentRecyclerView: RecyclerView, nextExerciseSet: ExerciseSet) {
        (parentRecyclerView.layoutManager?.findViewByPosition(nextExerciseSet.segmentIndex + 1)?.allViews?.firstOrNull { view -> view is RecyclerView } as? RecyclerView)
                ?.let { it.post {
                    scrollNestedRecyclerToSet(it, nextExerciseSet)
                } }
    }

    /**
     * columnPosition is the set's adapter position inside its segment's nested list.
     */
    private fun scrollNestedRecyclerToSet(recyclerView: RecyclerView, nextExerciseSet: ExerciseSet) {
        smoothScrollRecycler(
                recyclerView,
                nextExerciseSet.columnPosition
        )
    }

    // Position of the item with the largest visible share of its height, or NO_POSITION
    private fun findMostVisibleIndex(firstVisiblePosition: Int, lastVisiblePosition: Int): Int {
        val parentRect = Rect()
        components.exercisesList.getGlobalVisibleRect(parentRect)

        var mostVisibleIndex: Pair<Int, Float>? = null

        for (i in firstVisiblePosition..lastVisiblePosition) {
            val rect = Rect()
            val view = layoutManager.findViewByPosition(i)
            if (view != null) {
                view.getGlobalVisibleRect(rect)
                // If the item reaches past the list's bottom, its visible part runs from its top
                // to the list's bottom; otherwise it runs from the list's top to its bottom.
                // Example: list 0–1000, item 800–1400, height 600 gives 200 px, which is 33.3%.
                val bottomPush =
                    if (rect.bottom >= parentRect.bottom) parentRect.bottom - rect.top else rect.bottom - parentRect.top
                val visiblePercent = bottomPush * 100f / view.height
                if (mostVisibleIndex == null || mostVisibleIndex.second < visiblePercent) {
                    mostVisibleIndex = Pair(i, visiblePercent)
                } else if (mostVisibleIndex.second >= visiblePercent) break
            }
        }
        return mostVisibleIndex?.first ?: RecyclerView.NO_POSITION
    }

    /**
     * Releases any earlier players before making new ones, because this runs both at bind time and
     * on every onResume.
     */
    private fun createMediaPlayers() {
        longBeep?.release()
        shortBeep?.release()
        longBeep = MediaPlayer.create(requireContext(), R.raw.long_beep)
        shortBeep = MediaPlayer.create(requireContext(), R.raw.short_beep)
    }

    /**
     * Request code 2 again; the last argument is passed as false.
     */
    private fun openDialogRoute() {
        RouteTo(this).accountRoutes.mainNavigation.showGoogleFitPermission(this, 2, false)
    }

    private fun openWorkouts() {
        RouteTo(this).accountRoutes.workout.showWorkouts()
    }

    /**
     * Stops and releases both players; the fields are not cleared, so a beep call after stop
     * reaches a released player until onResume rebuilds them.
     */
    private fun stopMediaPlayers() {
        longBeep?.stop()
        longBeep?.release()
        shortBeep?.stop()
        shortBeep?.release()
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun isBottomBarShown(): Boolean = false

    /**
     * A completed workout leads to the rating screen and a stopped one to the workouts list; both
     * first go through tryTrackWorkout.
     */
    override fun showWorkoutComplete(aiWorkoutCompleteModel: AiCompleteWorkoutModel) {
        tryTrackWorkout(aiWorkoutCompleteModel) { RouteTo(this).accountRoutes.aiWorkout.openAiCompleteWorkoutRating(aiWorkoutCompleteModel) }
    }

    override fun showWorkoutStopped(aiWorkoutCompleteModel: AiCompleteWorkoutModel) {
        tryTrackWorkout(aiWorkoutCompleteModel) { openWorkouts() }
    }

    override fun injectComponent(component: AiWorkoutPlayerComponent) {
        component.inject(this)
    }

    /**
     * Uses the shared default spinner in childFragmentManager, so one flag both shows and
     * dismisses it.
     */
    override fun setBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    /**
     * Asks for a photo sized to the coach head dimension; if the coach, the user or the URL is
     * null, the chain yields Unit and the presenter is not called.
     */
    override fun showCoach(viewModel: AiWorkoutPlayerVM) =
            viewModel
                    .coach
                    ?.user
                    ?.getPhotoUrl(requiredContext().resources.getDimensionPixelSize(R.dimen.ai_coach_head_size))
                    ?.run(presenter::attachVideoUrl) ?: Unit

    override fun renderViewModel(viewModel: AiWorkoutPlayerVM) {
        val isRunning = viewModel.isStartedInternal
        components.title.visibility = if (isRunning) View.GONE else View.VISIBLE
        components.subtitle.text = viewModel.title
        // Each requirement text becomes one header item.
        components.headerAdapter.submitList(viewModel.requirementsText.map(::AiWorkoutHeaderItem))
        // The presenter resumes only after the list diff is committed, so any scroll it asks for
        // sees the new segments.
        components.workoutAdapter.submitList(viewModel.segments) {
            presenter.resumeWorkout()
        }
        // The label is resume if the workout was started before, and play otherwise.
        components.play.text = getString(if (viewModel.wasStartedBefore) R.string.ai_workout_player_resume else R.string.ai_workout_player_play)
        // While running, play is gone, pause is visible and close is hidden but keeps its space;
        // when not running, pause turns INVISIBLE instead of GONE, so the layout does not shift.
        components.play.visibility = if (viewModel.isStartedInternal) View.GONE else View.VISIBLE
        components.pause.visibility = if (viewModel.isStartedInternal) View.VISIBLE else View.INVISIBLE
        components.close.visibility = if (viewModel.isStartedInternal) View.INVISIBLE else View.VISIBLE
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        // Only code 2, the Google Fit prompt, goes on to the permission screen.
        if (requestCode == 2) {
            openDialogRoute()
        }
    }

    override fun showError(throwable: Throwable) =
            showErrorMessage(ErrorType.fromThrowable(throwable).simpleDescription(requiredContext()))

    /**
     * Keeps a single indefinite snackbar by dismissing the earlier one; it does nothing once the
     * view is gone.
     */
    private fun showErrorMessage(errorMessage: String) {
        view?.run {
            components.snackbar?.dismiss()

            Snackbar.make(this, errorMessage, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.red))
            }.also(Snackbar::show).run { components.snackbar = this }
        }
    }

    override fun showIntro() {
        // Prompts only when Fit is not connected; the dialog cannot be cancelled, so the user must
        // press a button.
        if (!googleFitWrapper.isFitConnected()){
            MessageDialogFragment.Builder(this)
                    .setRequestCode(2)
                    .setTitleRes(R.string.track_activity)
                    .setMessageRes(R.string.connect_google_fit_for_this_session_subtitle)
                    .setCancelable(false)
                    .show(childFragmentManager, null)
        }
    }

    override fun playShortBeep() {
        shortBeep?.start()
    }

    override fun onResume() {
        // Players are rebuilt on every resume because onStop released them.
        createMediaPlayers()
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.a_ai_performed_workout, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the orientation and then stops and releases every video player in the shared
        // store when the view goes away.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        playersStore.stopAll()
        playersStore.releaseAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the framework has saved its own state.
        saveNestedRecyclerStates()
    }

    /**
     * Walks the outer rows between the first and last visible positions and asks each row's nested
     * layout manager for its saved state.
     */
    private fun saveNestedRecyclerStates() {
        (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()).forEach { index ->
            (layoutManager
                    .findViewByPosition(index)
                    ?.allViews
                    ?.firstOrNull { view -> view is RecyclerView } as? RecyclerView)
                    ?.run { layoutManager?.onSaveInstanceState() }
        }

    }

    /**
     * Results are applied only on RESULT_OK. Code 1 carries a list under EXTRA_EXERCISE_SET_LIST, cast
     * unchecked. Code 3 carries a RepetitionModel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The extra is cast unchecked; a value of another type would throw a
                // ClassCastException here.
                data?.extras
                        ?.get(EXTRA_EXERCISE_SET_LIST)
                        ?.run { @Suppress("UNCHECKED_CAST") this as List<ExerciseSet> }
                        ?.run(presenter::applySetValues)
            } else if (requestCode == 3) {
                // Only the exerciseSets of the returned RepetitionModel reach the presenter.
                data?.extras
                        ?.findFromBundle(RepetitionModel::class.java)
                        ?.run { presenter.updateRepetitionSets(exerciseSets) }
            }
        }
    }

    override fun onStop() {
        // Stops the beeps before the fragment stops, pairing with the rebuild in onResume.
        stopMediaPlayers()
        super.onStop()
    }

    private fun smoothScrollRecycler(recyclerView: RecyclerView, position: Int) {
        // Halts any fling in progress so the new smooth scroll starts from a fixed position.
        recyclerView.stopScroll()
        val smoothScroller =
            object : LinearSmoothScroller(context) {
                // SNAP_TO_ANY moves the target column only as far as needed to bring it fully into
                // view.
                override fun getHorizontalSnapPreference(): Int = SNAP_TO_ANY
            }
        smoothScroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Returns Unit when longBeep is null, which keeps the expression typed as Unit.
     */
    override fun onLongBeepDelayed() =
            longBeep?.start() ?: Unit

    inner class Components {

        @BindView(R.id.appBarLayout) lateinit var appBarLayout: AppBarLayout
        @BindView(R.id.aiWorkoutPerformedExercisesContainer) lateinit var container: ViewGroup
        @BindView(R.id.aiWorkoutPerformedPlay) lateinit var play: Button
        @BindView(R.id.aiWorkoutPerformedPause) lateinit var pause: Button
        @BindView(R.id.aiWorkoutPerformedClose) lateinit var close: Button
        @BindView(R.id.aiWorkoutPerformedExercisesList) lateinit var exercisesList: RecyclerView
        @BindView(R.id.title) lateinit var title: TextView
        @BindView(R.id.subtitle) lateinit var subtitle: TextView

        /**
         * Assigned only inside the bind configuration, so reading them earlier throws.
         */
        lateinit var headerAdapter: AiWorkoutHeaderAdapter
        lateinit var workoutAdapter: AiPerformedWorkoutAdapter
        lateinit var concatAdapter: ConcatAdapter
        lateinit var footerAdapter: AiWorkoutFooterAdapter

        /**
         * The snackbar now showing, if any, kept so the next error can dismiss it.
         */
        var snackbar: Snackbar? = null
    }

    companion object {
        /**
         * Bundle key for the edited set list returned under request code 1.
         */
        private const val EXTRA_EXERCISE_SET_LIST = "EXTRAS_KEY_EXERCISE_SET_LIST"
    }

}

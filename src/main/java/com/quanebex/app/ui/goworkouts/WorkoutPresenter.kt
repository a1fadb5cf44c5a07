/*
 * Drives a workout screen for one content item by keeping an immutable WorkoutVM that is replaced
 * by copies and pushed to the view through renderViewModel. On attach it loads the workout from
 * WorkoutsRepo, bypassing the cache on the first attach. User actions then either open exercise
 * details, open the history screen, or save a started state and open the workout at its first
 * unfinished exercise. Two ActionCounter instances turn in-flight requests into loading callbacks
 * and re-renders. Subscriptions held in disposables are cleared on pause and set up again on the
 * next attach.
 */
package com.quanebex.app.ui.goworkouts

import android.annotation.SuppressLint
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.domain.QueuedWorkoutState
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.workflowExercisesList
import com.quanebex.app.domain.observeOnMainThreadIfNotAlready
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class WorkoutPresenter(
    private val userSession: UserSession,
    private val workoutModel: WorkoutModel,
    private val workoutsRepo: WorkoutsRepo,
    private val analytics: Analytics,
) : MvpPresenter<WorkoutPresenter.View>() {

    // region Interfaces
    interface View : MvpView {
        fun showWorkoutDetails(
            contentItem: ContentItem,
            workout: Workout,
            segment: WorkoutSegment,
            exerciseContent: ExerciseContent
        )

        fun showExerciseDetails(
            contentItem: ContentItem,
            workout: Workout,
            segment: WorkoutSegment,
            exerciseContent: ExerciseContent
        )

        fun showWorkoutHistory(
            contentItem: ContentItem,
            historyContent: HistoryContent,
            startWorkoutTime: DateTime,
            endWorkoutTime: DateTime
        )

        fun renderState(viewModel: WorkoutVM)

        fun showError(error: ServiceError)

        fun setLoading(isLoading: Boolean)

        fun showBlockingLoading(isLoading: Boolean)
    }
    // endregion

    // region Properties
    private val disposables = CompositeDisposable()

    /**
     * Seeded with only the content item, so the other fields keep WorkoutVM's defaults until a
     * fetch fills in workout and exerciseItemsList.
     */
    private var viewModel = WorkoutVM(
        contentItem = workoutModel.contentItem
    )

    /**
     * The first lambda runs when loading starts and the second when it ends. Each one sets
     * isLoading, toggles the inline indicator and re-renders.
     */
    private val loadingCounter = ActionCounter(
        {
            viewModel = viewModel.copy(isLoading = true)
            view?.setLoading(true)
            renderViewModel()
        },
        {
            viewModel = viewModel.copy(isLoading = false)
            view?.setLoading(false)
            renderViewModel()
        }
    )
    /**
     * Follows the same pattern for the blocking indicator, and it writes the same isLoading flag
     * as loadingCounter. fetchData and recreateAndReplayWorkout both wrap their requests in this
     * counter.
     */
    private val blockingLoadingCounter = ActionCounter(
        {
            viewModel = viewModel.copy(isLoading = true)
            view?.showBlockingLoading(true)
            renderViewModel()
        },
        {
            viewModel = viewModel.copy(isLoading = false)
            view?.showBlockingLoading(false)
            renderViewModel()
        }
    )
    // endregion

    // region Main logic
    private fun fetchWorkout(contentItem: ContentItem, withCache: Boolean): Single<Workout> {
        // When withCache is true a cached copy may be returned; otherwise CACHED_NEVER forces a
        // fresh load.
        return workoutsRepo.workout(
            userId = userSession.userId,
            content = contentItem,
            cachePolicy = if (withCache) CachePolicy.CACHED_PREFERRED else CachePolicy.CACHED_NEVER
        )
    }

    /**
     * Asks the repo to recreate the workout and queue it at the top, which yields a new content
     * item. It then fetches that item's workout uncached. On success the content item, workout and
     * exercise items are all replaced, and the flow continues through saveAndShowWorkout. Failures
     * are reported as a Saving error.
     */
    private fun recreateAndReplayWorkout() {
        val requestSource = workoutsRepo.recreateWorkoutAndQueueTop(
            userId = userSession.userId,
            contentItem = viewModel.contentItem
        ).flatMap { freshContent ->
            fetchWorkout(
                contentItem = freshContent,
                withCache = false
            ).map {
                // Pairs the new content item with its workout so that onSuccess receives both.
                freshContent to it
            }
        }
        requestSource
            .observeOnMainThreadIfNotAlready()
            .actionCounter(blockingLoadingCounter)
            .subscribeBy(
                onError = { error ->
                    view?.showError(ServiceError(ServiceError.Type.Saving, error))
                },
                onSuccess = { response ->
                    viewModel = viewModel.copy(
                        contentItem = response.first,
                        workout = response.second,
                        exerciseItemsList = response.second.toExerciseItems()
                    )
                    saveAndShowWorkout()
                }
            )
    }

    private fun saveAndShowWorkout() {
        // Takes a snapshot so every later line reads the same view model. The method returns
        // silently if no workout has been loaded yet.
        val viewModel = viewModel
        val workout = viewModel.workout ?: return

        val selectedExercise: Pair<WorkoutSegment, ExerciseContent>?
        val newWorkout: Workout
        // Flattens the workflow exercises of all segments into one list and reindexes each
        // exercise by its position across segments. For example, segments with 2 and 3 exercises
        // give indices 0 to 4. It then picks the first exercise whose index is not marked
        // completed in the state, or null if every one is.
        if (!viewModel.contentItem.isCompletedSuccessfully()) {
            selectedExercise = workout.segments
                .map { segment ->
                    segment.workflowExercisesList.map { segment to it }
                }
                .flatten()
                .mapIndexed { index, (segment, exercise) ->
                    segment to exercise.copy(index = index)
                }
                .firstOrNull { (_, exercise) ->
                    !workout.state.isWorkoutStepCompleted(exercise.index)
                }
            /** Continue from the first exercise that isn't completed yet and mark the state as dirty. */
            newWorkout = workout.copy(state = workout.state.copy(isStarted = true))
        } else {
            // With no selection, the view falls back to the first exercise of the first segment.
            selectedExercise = null
            /** Start over: queue a fresh state with no completed steps and the prescribed
             * option for every exercise.
             */
            val parentId = workout.parentId
            // Builds one false per workflow exercise, so the step list has the same length as the
            // flattened indexing above.
            val isStepCompleted = workout.segments
                .map { it.workflowExercisesList }
                .flatten()
                .map { false }
            // Builds one PRESCRIBED entry per exercise content. This list is sized by
            // exerciseContents, not by workflowExercisesList.
            val selectedChoices = workout.segments
                .map { it.exerciseContents }
                .flatten()
                .map { ExerciseOption.Type.PRESCRIBED }
            newWorkout = workout.copy(
                state = QueuedWorkoutState(
                    parentId = parentId,
                    exerciseStates = isStepCompleted,
                    exerciseOptionStates = selectedChoices,
                    isStarted = true
                )
            )
        }
        // Subscribes without waiting for the result, so the details screen opens before the save
        // finishes and save errors are not handled here.
        workoutsRepo.saveWorkoutStateInDatabase(
            userId = userSession.userId,
            workout = newWorkout
        ).subscribe()
        // The fallback expects at least one segment whose exerciseContents is not empty.
        view?.showWorkoutDetails(
            contentItem = viewModel.contentItem,
            workout = newWorkout,
            segment = selectedExercise?.first ?: newWorkout.segments[0],
            exerciseContent = selectedExercise?.second ?: newWorkout.segments[0].exerciseContents[0]
        )
        // Checks the state from before newWorkout set isStarted to true. The first launch
        // therefore logs startWorkout, and later launches log continueWorkout.
        if (workout.state.isStarted) {
            analytics.logEvent(
                AnalyticsEvent.continueWorkout(
                    workoutId = viewModel.contentItem.contentId.toString(),
                    workoutName = viewModel.contentItem.contentName,
                    screenId = "Go Workout Details"
                )
            )
        } else {
            analytics.logEvent(
                AnalyticsEvent.startWorkout(
                    workoutId = viewModel.contentItem.contentId.toString(),
                    workoutName = viewModel.contentItem.contentName,
                    screenId = "Go Workout Details"
                )
            )
        }
    }

    private fun subscribeToWorkoutsChanges() {
        // Every change notification reloads with the cache allowed. The emissions are observed on
        // the main thread, where viewModel is written.
        val disposable = workoutsRepo.currentContentChangesTracker
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    fetchData(true)
                }
            )
        // Kept in disposables so that onPause stops listening.
        disposables.add(disposable)
    }

    private fun renderViewModel() {
        view?.renderState(viewModel)
    }
    // endregion

    // region Main calls
    @SuppressLint("CheckResult")
    private fun fetchData(withCache: Boolean) {
        // Clears any previous error before the new request, so a success leaves no stale error
        // behind.
        viewModel = viewModel.copy(error = null)

        val requestSource = fetchWorkout(viewModel.contentItem, withCache)
        val disposable = requestSource
            .observeOnMainThreadIfNotAlready()
            .actionCounter(blockingLoadingCounter)
            .subscribeBy(
                onError = { error ->
                    viewModel = viewModel.copy(error = error)
                },
                onSuccess = { response ->
                    viewModel = viewModel.copy(
                        workout = response,
                        exerciseItemsList = response.toExerciseItems()
                    )
                }
            )
        // Only this fetch is tracked in disposables; the recreate request in
        // recreateAndReplayWorkout is not.
        disposables.add(disposable)
    }
    // endregion

    // region Events handling
    fun openExercise(segment: WorkoutSegment, exercise: ExerciseContent) {
        // Does nothing until a workout has been loaded.
        viewModel.workout?.let {
            view?.showExerciseDetails(
                contentItem = viewModel.contentItem,
                workout = it,
                segment = segment,
                exerciseContent = exercise
            )
        }
    }

    fun continueWorkout() {
        val viewModel = viewModel

        viewModel.workout?.let {
            // Checks run in order. Content that was completed successfully is recreated. A state
            // with every exercise completed opens history, using today's date when completedAt is
            // missing, the current UTC time when startedAt is missing, and now as the end time.
            // Anything else resumes.
            if (viewModel.contentItem.isCompletedSuccessfully()) {
                recreateAndReplayWorkout()
            } else if (it.state.isAllExercisesCompleted) {
                view?.showWorkoutHistory(
                    contentItem = viewModel.contentItem,
                    historyContent = HistoryContent(
                        completedAt = it.state.completedAt ?: LocalDate(),
                        state = HistoryContent.State.COMPLETE
                    ),
                    startWorkoutTime = it.state.startedAt ?: DateTime(DateTimeZone.UTC),
                    endWorkoutTime = DateTime(DateTimeZone.UTC)
                )
            } else {
                saveAndShowWorkout()
            }
        }
    }
    // endregion

    // region MvpPresenter
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // isFirstAttach() is true on the first attach, which gives withCache = false and a fresh
        // load. Later attaches accept a cached copy.
        fetchData(withCache = isFirstAttach().not())
        renderViewModel()
        blockingLoadingCounter.dispatchListener()
        // Listens for repo changes only when the workout player feature is enabled.
        if (userSession.settings.features.showWorkoutPlayerScreensAndCards) {
            subscribeToWorkoutsChanges()
        }
    }
    // endregion

    override fun onPause() {
        super.onPause()
        // clear() disposes the current subscriptions but leaves the composite usable for the next
        // attach.
        disposables.clear()
    }
}

/*
 * Runs a workout player screen. The constructor builds one cached WorkoutPlayerVM from the model,
 * including a flat list of (segment, exercise) pairs whose indexes are renumbered across all
 * segments. Each public call replaces that view model with an updated copy, saves the workout
 * state through the repo and pushes the result to the attached view. In normal mode, finishing a
 * step marks it done and stamps its times, then a handler on the main looper runs the advance 200
 * ms later, which either selects the next pair or records completion. In preview mode, finishing
 * instead prepares a started or reset workout and asks the view to open an exercise from it.
 */
package com.quanebex.app.ui.goworkouts

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.domain.QueuedWorkoutState
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.workflowExercisesList
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.DO_NOTHING
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Presenter for workout player
 */
class WorkoutPlayerPresenter(
    private val workoutsRepo: WorkoutsRepo,
    private val userSession: UserSession,
    private val model: WorkoutPlayerModel,
    private val analytics: Analytics,
) : MvpPresenter<WorkoutPlayerPresenter.View>() {

    /**
     * View interface
     */
    interface View : MvpView {
        fun showViewModel(viewModel: WorkoutPlayerVM)
        /**
         * In this presenter it is called only from the preview branch of finishCurrentStep.
         */
        fun showExercise(contentItem: ContentItem, workout: Workout, segment: WorkoutSegment, exerciseContent: ExerciseContent)
        fun showCompletion(viewModel: WorkoutPlayerVM, historyContent: HistoryContent)
    }

    // The view model cached within this presenter
    private var viewModel: WorkoutPlayerVM

    /**
     * Fixed at construction and passed as the screen label for the option analytics events in
     * setExerciseOption.
     */
    private val screenName = if (model.isPreviewMode) "Exercise Details Preview" else "Workout Player"

    /**
     * Initialize with view model
     */
    init {

        val previewMode = model.isPreviewMode
        val contentItem = model.contentItem
        // The stamped copy lives only in the view model, and model.workout stays unchanged, so the
        // pair list below still reads the unstamped workout.
        val workout = if (model.workout.state.startedAt != null) model.workout else {
            // set workout as started. This is so we don't repeatedly set the started time
            model.workout.copy(state = model.workout.state.copy(
                startedAt = DateTime(DateTimeZone.UTC)
            ))
        }
        val segment = model.segment
        val exercise = model.exerciseContent
        val option = model.exerciseOption

        // Each exercise's index is replaced by its position in the flat list. For example,
        // segments with 2 and 3 exercises give indexes 0 to 4, and the second segment's first
        // exercise gets index 2. Later methods use these indexes to address exerciseStates and
        // exerciseRunningTime.
        val allExercisesList = model.workout.segments.flatMap {
            val filteredExerciseContents = if (previewMode) it.exerciseContents
            else it.workflowExercisesList
            filteredExerciseContents.map { exercise -> Pair(it, exercise) }
        }.mapIndexed { index, pair ->
            pair.copy(
                second = pair.second.copy(index = index)
            )
        }
        // In advanceToNextStep and finishCurrentStep, this list's size, not the pair list's,
        // decides when the last exercise has been reached.
        val allFilteredExercisesList = if (previewMode)
            model.workout.allExercisesPreviewList
        else
            model.workout.allExercisesWorkflowList

        // Marks when this presenter was created, which can be later than workout.state.startedAt
        // on a resumed workout.
        val startTime = DateTime(DateTimeZone.UTC)

        viewModel = WorkoutPlayerVM(
            isPreviewMode = previewMode,
            contentItem = contentItem,
            workout = workout,
            selectedWorkoutSegment = segment,
            selectedExerciseContent = exercise,
            selectedExerciseOption = option,
            segmentExercisePairsList = allExercisesList,
            allExerciseContents = allFilteredExercisesList,
            startWorkoutTime = startTime
            )
    }

    /**
     * Bound to the main looper, so the delayed advance runs on the UI thread where the view is
     * updated.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Removing the runnable first collapses repeated finishes into one pending advance. For
     * example, two calls 100 ms apart produce a single advance 200 ms after the second call.
     */
    private fun postWithDelay(runnable: Runnable) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 200L)
    }

    /**
     * Updates the view with the cached view model
     */
    private fun updateView() {
        // When no view is attached the update is dropped, but the cached view model is still
        // current, and onAttachView shows it again.
        view?.showViewModel(viewModel)
    }

    @SuppressLint("CheckResult")
    private fun advanceToNextStep() {
        val currentExerciseIndex = viewModel.selectedExerciseContent.index
        // With 5 exercises, index 4 equals 5 - 1, so the workout completes instead of advancing.
        if (currentExerciseIndex == this.viewModel.allExerciseContents.size - 1) {

            // Reached the end, mark it as completed and save
            viewModel = viewModel.copy(
                workout = viewModel.workout.copy(
                    state = viewModel.workout.state.copy(completedAt = LocalDate())
                ),
                endWorkoutTime = DateTime(DateTimeZone.UTC))

            // The save is started without observing its result, and showCompletion runs without
            // waiting for it.
            workoutsRepo.saveWorkoutStateInDatabase(userSession.userId, viewModel.workout).subscribe()
            view?.showCompletion(viewModel,
                HistoryContent(
                    completedAt = viewModel.workout.state.completedAt ?: LocalDate(),
                    state = HistoryContent.State.COMPLETE))

        } else {

            // The flat index is used directly as a list position, which holds because init
            // numbered the pairs by position.
            val nextStepContent = this.viewModel.segmentExercisePairsList[currentExerciseIndex + 1]
            // In preview, the pair list holds every exercise, while option states follow the
            // workflow list, so the position is found by id. A missing id gives -1, and getOrNull
            // then yields null.
            val nextSelectedExerciseIndex =  if (viewModel.isPreviewMode)
                this.viewModel.workout.allExercisesWorkflowList.indexOfFirst { item -> item.id == nextStepContent.second.id }
            else
                nextStepContent.second.index
            // A null value means no stored choice, and it is passed as-is to
            // preferredExerciseOption.
            var selectedExerciseOptionType =
                this.viewModel.workout.state.exerciseOptionStates.getOrNull(nextSelectedExerciseIndex)

            viewModel = viewModel.copy(
                selectedWorkoutSegment = nextStepContent.first,
                selectedExerciseContent = nextStepContent.second,
                selectedExerciseOption = nextStepContent.second.preferredExerciseOption(
                   selectedExerciseOptionType)
            )
            // Only this branch calls showViewModel; the final step reports through showCompletion
            // instead.
            updateView()
        }
    }

    /**
     * A single lazily created instance lets postWithDelay cancel the pending post. A new Runnable
     * on each call would not match the one already queued.
     */
    private val advanceRunnable: Runnable by lazy {
        Runnable {
            advanceToNextStep()
        }
    }

    /**
     * Returns the view model
     */
    fun getViewModel(): WorkoutPlayerVM {
        return viewModel
    }

    /**
     * Finish the current exercise and advance to the next step
     */
    fun finishCurrentStep(): Boolean {

        // No step is marked here. The method returns false, whereas the normal branch returns true
        // after scheduling the advance.
        if (viewModel.isPreviewMode) {

            var workout : Workout
            var segmentExerciseContentPair: Pair<WorkoutSegment, ExerciseContent>? = null

            with(viewModel) {

                // An unfinished item resumes at the first step that is not completed. Otherwise
                // the progress is rebuilt from scratch.
                if (contentItem.isCompletedSuccessfully() == false) {
                    // find the first exercise that is not completed yet
                    val allExercisesList = viewModel.workout.segments.flatMap {
                        val filteredExerciseContents = it.workflowExercisesList
                        filteredExerciseContents.map { exercise -> Pair(it, exercise) }
                    }.mapIndexed { index, pair ->
                        pair.copy(
                            second = pair.second.copy(index = index)
                        )
                    }

                    // Stays null when every step is completed, and the view then gets the first
                    // exercise of the first segment.
                    segmentExerciseContentPair =
                        allExercisesList.firstOrNull {
                            !viewModel.workout.state.isWorkoutStepCompleted(it.second.index)
                        }

                    workout = viewModel.workout.copy(
                        state = viewModel.workout.state.copy(
                            isStarted = true,
                        )
                    )
                }
                else
                {
                    // reset the exercise progress
                    val newState = QueuedWorkoutState(
                        parentId = viewModel.workout.parentId,
                        exerciseStates = viewModel.workout.state.exerciseStates.map { false },
                        exerciseOptionStates = viewModel.workout.state.exerciseStates.map { ExerciseOption.Type.PRESCRIBED},
                        isStarted = true
                    )
                    workout = viewModel.workout.copy(
                        state = newState)
                }

                workoutsRepo.saveWorkoutStateInDatabase(userSession.userId, workout).subscribe()

                // In the reset branch the pair is never set, so the view always opens the first
                // exercise of the first segment.
                view?.showExercise(contentItem,
                    workout,
                    segmentExerciseContentPair?.first ?: workout.segments[0],
                    segmentExerciseContentPair?.second ?: workout.segments[0].exerciseContents[0])

                // This return exits finishCurrentStep itself, not just the with block.
                return false
            }
       }

 else {
            // update workout state
            val currentWorkoutState = viewModel.workout.state

            // This is the flat index from init, which matches positions in exerciseStates and
            // exerciseRunningTime.
            val completedExerciseIndex = viewModel.selectedExerciseContent.index

            // With 5 exercises, completing index 4 gives 5 >= 5, so there is no next exercise to
            // start.
            val nextExerciseIndex =
                if (completedExerciseIndex + 1 >= this.viewModel.allExerciseContents.count())
                    null
                else
                    completedExerciseIndex + 1


            // mark the current exercise as completed
            val newExerciseStates =
                currentWorkoutState.exerciseStates.mapIndexed { index, state ->
                    if (index == completedExerciseIndex) true else state
                }

            // save completed time for current exercise and start time for next one, if exists
            val newExerciseRunningTime =
                currentWorkoutState.exerciseRunningTime.mapIndexed { index, times ->

                    when {
                        // Each pair holds start then end. The finished exercise gets its end time,
                        // and the following one gets its start time.
                        index == completedExerciseIndex -> times.copy(
                            second = DateTime(
                                DateTimeZone.UTC
                            )
                        )
                        nextExerciseIndex != null && nextExerciseIndex == index -> times.copy(
                            first = DateTime(DateTimeZone.UTC)
                        )
                        else -> times
                    }
                }

            // update and cache the new staged workout
            viewModel = viewModel.copy(
                workout = viewModel.workout.copy(
                    state = currentWorkoutState.copy(
                        exerciseStates = newExerciseStates,
                        exerciseRunningTime = newExerciseRunningTime
                    )
                )
            )

            // save workout state to database
            workoutsRepo.saveWorkoutStateInDatabase(userSession.userId, viewModel.workout).subscribe()

            // update view
            updateView()

            // The view first shows the step as done, and 200 ms later advanceToNextStep selects
            // the next step or completes the workout.
            postWithDelay(advanceRunnable)
            return true
        }
    }

    /**
     * Select the exercise item at the specified position
     */
    fun selectExercise(position: Int) {

        // position must be within the pair list; an out-of-range value throws here.
        val nextStepContent = this.viewModel.segmentExercisePairsList[position]
        // In normal mode the position equals the flat index, which is also the state index.
        val selectedExerciseIndex = if (viewModel.isPreviewMode)
            this.viewModel.workout.allExercisesWorkflowList.indexOfFirst { item -> item.id == nextStepContent.second.id  }
        else
            position
        var selectedExerciseOptionType =
            this.viewModel.workout.state.exerciseOptionStates.getOrNull(selectedExerciseIndex)

        viewModel = viewModel.copy(
            selectedWorkoutSegment = nextStepContent.first,
            selectedExerciseContent = nextStepContent.second,
            selectedExerciseOption = nextStepContent.second.preferredExerciseOption(
                selectedExerciseOptionType)
        )

        // save workout state to database
        workoutsRepo.saveWorkoutStateInDatabase(userSession.userId, viewModel.workout).subscribe()

        updateView()
        // Swipes are logged only in preview. The literal matches the preview value of screenName.
        if (viewModel.isPreviewMode) {
            analytics.logEvent(
                AnalyticsEvent.swipeInExercisesDetailsPreview(viewModel.workout.id.toString(), viewModel.workout.name, "Exercise Details Preview"))
        }
    }

    fun setExerciseOption(exerciseOption: ExerciseOption) {
        val workoutState = viewModel.workout.state
        // The index is resolved the same way as in selectExercise, so option states stay aligned
        // with the workflow list.
        val selectedExerciseIndex =
            if (viewModel.isPreviewMode)
               viewModel.workout.allExercisesWorkflowList.indexOfFirst() {
                   it.id == viewModel.selectedExerciseContent.id
               }
            else
                viewModel.selectedExerciseContent.index

        // A choice is stored only for steps that are not yet completed. The analytics below are
        // logged either way.
        if (!viewModel.workout.state.isWorkoutStepCompleted(selectedExerciseIndex)) {
            //if exercise is not completed yet
            val updatedExerciseSelections = workoutState.exerciseOptionStates.mapIndexed { index, state ->
                if (index == selectedExerciseIndex) exerciseOption.optionType else state
            }
            viewModel = viewModel.copy(
                workout = viewModel.workout.copy(
                    state = workoutState.copy(exerciseOptionStates = updatedExerciseSelections)
                )
            )

            // save workout state to database
            workoutsRepo.saveWorkoutStateInDatabase(userSession.userId, viewModel.workout).subscribe()
        }

        // Only REGRESSION and PROGRESSION produce an event. They use model.workout, whose id and
        // name match the cached copy's.
        when (exerciseOption.optionType) {
            ExerciseOption.Type.REGRESSION -> {
                analytics.logEvent(
                    AnalyticsEvent.tapRegressionAsAlternative(
                        model.workout.id.toString(),
                        model.workout.name,
                        screenName
                    )
                )
            }
            ExerciseOption.Type.PROGRESSION -> {
                analytics.logEvent(
                    AnalyticsEvent.tapProgressionAsAlternative(
                        model.workout.id.toString(),
                        model.workout.name,
                        screenName
                    )
                )
            }
            else -> DO_NOTHING
        }
    }

    /**
     * On the first normal-mode attach, the selected exercise gets a start time. This lives only in
     * memory until a later call saves the workout.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // if this is the first view attach, record the start time

        if (isFirstAttach() && !viewModel.isPreviewMode) {

            val workoutState = viewModel.workout.state
            val exerciseIndex = viewModel.selectedExerciseContent.index
            val newExerciseRunningTime = workoutState.exerciseRunningTime.mapIndexed { index, times ->
                if (index == exerciseIndex) times.copy(first = DateTime(DateTimeZone.UTC)) else times
            }
            viewModel = viewModel.copy(
                workout = viewModel.workout.copy(
                    state = workoutState.copy(
                        exerciseRunningTime = newExerciseRunningTime
                    )
                )
            )
        }
        // Every attach, including later ones, re-shows the cached view model on the new view.
        updateView()
    }

}

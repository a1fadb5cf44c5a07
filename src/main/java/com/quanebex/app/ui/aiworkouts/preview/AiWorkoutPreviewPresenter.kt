/*
 * Runs the AI workout preview screen. It builds one view model from the workout's content item and
 * sends it to the view each time a view attaches. It turns a start tap into navigation, or into a
 * start request to the AI workouts repo when the workout has not started yet. Selecting an
 * exercise rebuilds the set options of every exercise and hands the view the chosen group along
 * with the full list.
 */
package com.quanebex.app.ui.aiworkouts.preview

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.ContentDomain
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.aiworkouts.AiExerciseOption
import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.aiworkouts.toExerciseItems
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class AiWorkoutPreviewPresenter(
    val userSession: UserSession,
    workoutModel: AiWorkoutModel,
    private val workoutsRepo: WorkoutsRepo,
    private val aiWorkoutsRepo: AiWorkoutsRepo,
) :
    MvpPresenter<AiWorkoutPreviewPresenter.View>() {
    /**
     * Shows the blocking wait when a counted request begins and hides it when that request ends;
     * the safe calls make both do nothing while no view is attached.
     */
    private val actionCounter: ActionCounter = ActionCounter(
        { view?.showBlockingWait(true) },
        { view?.showBlockingWait(false) }
    )

    private var disposables = CompositeDisposable()

    /**
     * Built once from the constructor's model; a content item without a training workout gives an
     * empty exercise list rather than null.
     */
    private var viewModel = AiWorkoutVM(
        contentItem = workoutModel.contentItem,
        exerciseItemsList = workoutModel.contentItem.trainingWorkout?.toExerciseItems() ?: listOf()
    )

    private fun renderViewModel() {
        view?.showViewModel(viewModel)
    }

    override fun onPause() {
        super.onPause()

        // clear() disposes held subscriptions but leaves the container usable, so new ones can be
        // added after a later resume.
        disposables.clear()
    }

    fun onStartWorkoutClicked() {
        // Nothing can start without a training workout, so the tap is ignored.
        if (viewModel.contentItem.trainingWorkout == null) return

        // An already started workout resumes its existing performed workout at the unfinished
        // exercise instead of starting again; if it has no performed workout, nothing happens.
        if (viewModel.contentItem.isWorkoutStarted()) {
            viewModel.contentItem.performedTrainingWorkout?.let { performedTrainingWorkout ->
                view?.navigateToStartWorkout(
                    userId = viewModel.contentItem.userId,
                    contentItemId = viewModel.contentItem.id,
                    performedTrainingWorkout = performedTrainingWorkout,
                    moveToUnfinishedExercise = true
                )
            }
        } else {
            // Coach items start as QUEUED and others as SCHEDULED; results are observed on the
            // main thread for the view calls, and navigation happens only if the returned item
            // carries a performed workout.
            aiWorkoutsRepo.startWorkout(
                viewModel.contentItem.userId,
                viewModel.contentItem.id,
                if (viewModel.contentItem.isCoachItem) ContentDomain.QUEUED else ContentDomain.SCHEDULED,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy { contentItem ->
                    contentItem.performedTrainingWorkout?.let { performedTrainingWorkout ->
                        view?.navigateToStartWorkout(
                            userId = contentItem.userId,
                            contentItemId = contentItem.id,
                            performedTrainingWorkout = performedTrainingWorkout,
                        )
                    }
                }
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        renderViewModel()
    }

    fun onExerciseSelected(exerciseItem: AiExerciseItem) {
        // Items without sets are dropped, so these indices count only items that have sets; for
        // example, rows with sets, without, and with get indices 0 and 1.
        val allExercises = viewModel.exerciseItemsList.mapNotNull { it.exerciseSets }
        val allSets = allExercises.mapIndexed { index, content ->
            AiExerciseSets(index, content.map { AiExerciseOption(it) })
        }

        exerciseItem.exerciseSets?.let { sets ->
            val itemPosition = allExercises.indexOf(sets)
            val initialSets = allSets[itemPosition]
            view?.showExerciseSets(initialSets, allSets)
        }
    }

    interface View : MvpView {
        fun showBlockingWait(showBlockingWait: Boolean)
        fun showViewModel(viewModel: AiWorkoutVM)
        fun navigateToStartWorkout(
            userId: Int,
            contentItemId: Int,
            performedTrainingWorkout: AiTrainingWorkout,
            moveToUnfinishedExercise: Boolean = false
        )

        fun showExerciseSets(selectedExerciseSets: AiExerciseSets, exerciseSetsItems: List<AiExerciseSets>)
    }
}

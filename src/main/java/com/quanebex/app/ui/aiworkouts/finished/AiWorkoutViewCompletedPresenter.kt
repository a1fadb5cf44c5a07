/*
 * Drives the screen for a finished AI workout. On attach it pushes the exercise list, rating and
 * difficulty to the view. When an exercise is tapped it builds indexed set options, and it can
 * restart the workout through the repo. Exercise items are derived once from the content item's
 * training workout and reused by every call. The restart subscription is held in disposables until
 * onPause clears it.
 */
package com.quanebex.app.ui.aiworkouts.finished

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.ContentDomain
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.aiworkouts.AiExerciseOption
import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.aiworkouts.toExerciseItems
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutCompletedPreviewDetailsModel
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class AiWorkoutViewCompletedPresenter(
    private val aiContentItem: AiContentItem,
    private val aiWorkoutsRepo: AiWorkoutsRepo,
    private val userSession: UserSession
) : MvpPresenter<AiWorkoutViewCompletedPresenter.View>() {

    interface View : MvpView {
        fun showWorkoutSummary(exerciseItems: List<AiExerciseItem>?, rating: Int, difficulty: Int)

        fun navigateToWorkout(userId: Int, contentItemId: Int, performedTrainingWorkout: AiTrainingWorkout)

        fun showExerciseDetails(
            selectedExerciseSets: AiExerciseSets,
            exerciseSetsItems: List<AiExerciseSets>,
            exerciseItem: AiExerciseItem,
            aiWorkoutCompletedPreviewDetailsModel: AiWorkoutCompletedPreviewDetailsModel
        )

        fun showError(throwable: Throwable)

        fun setBlockingWaitVisible(showBlockingWait: Boolean)
    }

    /**
     * The first lambda shows the blocking wait and the second hides it; restartWorkout hooks its
     * request to this counter through the actionCounter operator.
     */
    private val actionCounter = ActionCounter(
        {
            view?.setBlockingWaitVisible(true)
        },
        {
            view?.setBlockingWaitVisible(false)
        }
    )

    /**
     * Holds the restart request so onPause can drop it; clear() rather than dispose() leaves the
     * container usable for a later restart.
     */
    private var disposables = CompositeDisposable()

    /**
     * Built once at construction; with no training workout the item list is empty, so the summary
     * shows no exercises.
     */
    private var workoutViewModel = AiWorkoutVM(
        aiContentItem,
        aiContentItem.trainingWorkout?.let { trainingWorkout -> trainingWorkout.toExerciseItems() }.orEmpty()
    )

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    fun bindView() {
        view?.apply {
            // Difficulty falls back to 0 when the content item has no performed workout; otherwise
            // the performed workout maps its own difficultyPerformed to a slider value.
            showWorkoutSummary(
                workoutViewModel.exerciseItemsList,
                aiContentItem.rating,
                aiContentItem.performedTrainingWorkout?.getDifficultySliderValue(
                    aiContentItem.performedTrainingWorkout!!.difficultyPerformed
                ) ?: 0
            )
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Runs on every attach, so the summary is drawn again whenever a view is attached.
        bindView()
    }

    fun showExercisePreview(exerciseItem: AiExerciseItem) {
        // Items without sets are skipped, so indices count only items that have sets: items with
        // sets [A, none, B] give AiExerciseSets 0 for A and 1 for B.
        val allSetOptions = workoutViewModel.exerciseItemsList.mapNotNull {
            it.exerciseSets
        }.mapIndexedTo(mutableListOf()) { index, exerciseSetOptions ->
            AiExerciseSets(index, exerciseSetOptions.mapTo(mutableListOf()) {
                AiExerciseOption(it)
            })
        }

        // The index is looked up in the same filtered list, so it lines up with allSetOptions, and
        // selecting B above gives 1. indexOf matches by equality, so if two items have equal sets
        // the first one wins. An item with no sets shows nothing.
        exerciseItem.exerciseSets?.let { selectedExercise ->
            val currentExerciseIndex = workoutViewModel.exerciseItemsList
                .mapNotNull { it.exerciseSets }
                .indexOf(selectedExercise)

            view?.showExerciseDetails(
                allSetOptions[currentExerciseIndex],
                allSetOptions,
                exerciseItem,
                AiWorkoutCompletedPreviewDetailsModel(
                    workoutViewModel.exerciseItemsList,
                    exerciseItem,
                )
            )
        }
    }

    fun restartWorkout() {
        // Starts a fresh run in the HISTORY domain for the same user and content item; results are
        // handled on the main thread so the view can be touched.
        aiWorkoutsRepo
            .startWorkout(aiContentItem.userId, aiContentItem.id, ContentDomain.HISTORY)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeBy(
                onSuccess = { restartedWorkout ->
                    restartedWorkout.performedTrainingWorkout?.also {
                        view?.navigateToWorkout(
                            restartedWorkout.userId,
                            restartedWorkout.id,
                            it
                        )
                    }
                },
                onError = {
                    view?.showError(it)
                }
            ).also {
                disposables.add(it)
            }
    }
}

/*
 * Keeps the exercise screen's state as an immutable ExerciseVM and pushes it to the attached View.
 * The first state comes from ExerciseModel, the workout's step-completion state and the stored
 * coach. Picking an alternative or changing completion replaces the state with a copy, and
 * attaching a view renders the current copy. Changes made while no view is attached are kept and
 * shown on the next attach.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.utility.alternatives
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class ExercisePresenter(
    private val workoutsRepo: WorkoutsRepo,
    private val coachRepo: CoachRepo,
    private val userSession: UserSession,
    private val model: ExerciseModel,
    private val analytics: Analytics
) : MvpPresenter<ExercisePresenter.View>() {

    /**
     * Built once when the presenter is constructed, so the coach lookup and completion check run
     * then, not on each attach.
     */
    private var viewModel: ExerciseVM = ExerciseVM(
        isPreviewMode = model.isPreviewMode,
        workout = model.workout,
        selectedWorkoutSegment = model.segment,
        selectedExerciseContent = model.exerciseContent,
        selectedExerciseOption = model.exerciseOption,
        exerciseAlternatives = model.exerciseContent.alternatives(model.exerciseOption.optionType),
        isCompleted = model.workout.state.isWorkoutStepCompleted(model.exerciseContent.index),
        coach = coachRepo.getCoachFromStore(userSession.userId)
    )

    interface View : MvpView {
        fun showExercise(viewModel: ExerciseVM)
        fun showSelectedAlternative(viewModel: ExerciseVM)
    }

    private fun renderViewModel() {
        view?.showExercise(viewModel)
    }

    fun selectAlternative(alternativeExercise: ExerciseOption) {
        // The alternatives list is recomputed from the chosen option's type, so it follows the new
        // selection.
        val list = model.exerciseContent.alternatives(alternativeExercise.optionType)
        viewModel = viewModel.copy(selectedExerciseOption = alternativeExercise, exerciseAlternatives = list)
        renderViewModel()
        view?.showSelectedAlternative(viewModel)
    }

    fun trackEvent() {
        analytics.logEvent(AnalyticsEvent.tapAlternativeInfo())
    }

    fun setCompleted(isCompleted: Boolean) {
        viewModel = viewModel.copy(isCompleted = isCompleted)
        // Clearing completion only updates state, and the view is not redrawn until the next
        // render.
        if (isCompleted) {
            renderViewModel()
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        renderViewModel()
    }
}

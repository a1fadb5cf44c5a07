/*
 * Holds a view model for one exercise's sets and pushes it to the attached view, once on attach
 * and again after each option-type change.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiExerciseOptionType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class AiExercisePresenter(
    val userSession: UserSession,
    private val previewModel: AiWorkoutPreviewDetailsModel
) : MvpPresenter<AiExercisePresenter.View>() {

    private var exerciseViewModel: ExerciseVM = ExerciseVM(previewModel.exerciseSets)

    private fun renderExercise() {
        view?.showExercise(exerciseViewModel)
    }

    /**
     * Sets the same option type on every set of the compound exercise, so three sets all end up
     * with the given type. The stored model is replaced by copies rather than changed in place.
     */
    fun applyExerciseOptionType(type: AiExerciseOptionType) {
        exerciseViewModel = exerciseViewModel.copy(
            compoundExercise = exerciseViewModel.compoundExercise.copy(
                exerciseSets = exerciseViewModel.compoundExercise.exerciseSets.map {
                    it.copy(selectedOptionType = type)
                }
            )
        )

        // The view hears about the update before the full re-render. With no view attached, the
        // change is kept and shown on the next attach.
        view?.showUpdatedExercise(exerciseViewModel)
        renderExercise()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        renderExercise()
    }

    interface View : MvpView {

        fun showExercise(viewModel: ExerciseVM)
        fun showUpdatedExercise(viewModel: ExerciseVM)
    }
}

package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiExerciseOptionType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class AiExerciseAlternativesPresenter(
    val userSession: UserSession,
    private val model: AiExerciseAlternativesModel
) : MvpPresenter<AiExerciseAlternativesPresenter.View>() {

    /**
     * Starts from the option already performed, or else the prescribed one. prevOptionType starts
     * with the same value.
     */
    private var exerciseVM =
        ExerciseVM(
            exerciseSets = model.exerciseSets,
            selectedOptionType = model.selectedSet.aiContent.exerciseOptions.performedExercise?.optionType
                ?: model.selectedSet.aiContent.exerciseOptions.prescribed.optionType,
            prevOptionType = model.selectedSet.aiContent.exerciseOptions.performedExercise?.optionType
                ?: model.selectedSet.aiContent.exerciseOptions.prescribed.optionType
        )

    private fun pushViewModel() {
        view?.onViewModelUpdated(exerciseVM)
    }

    fun changeOptionType(type: AiExerciseOptionType) {

        // Completed sets stay as they are. Sets with isCompleted false or null get the chosen
        // option copied into prescribed.
        val newVM = exerciseVM.copy(
            exerciseSets = exerciseVM.exerciseSets.map { item ->
                item.takeIf { it.isCompleted != true }?.copy(
                    aiContent = item.aiContent.copy(
                        exerciseOptions = item.aiContent.exerciseOptions.copy(
                            prescribed = when (type) {
                                AiExerciseOptionType.PRESCRIBED -> item.aiContent
                                    .exerciseOptions.prescribed

                                AiExerciseOptionType.REGRESSION -> item.aiContent.exerciseOptions.regression
                                AiExerciseOptionType.PROGRESSION -> item.aiContent.exerciseOptions.progression
                            }
                        )
                    )
                ) ?: item
            },
            selectedOptionType = type
        )
        // The state is replaced before pushing, so the view always gets the new selection.
        exerciseVM = newVM
        pushViewModel()

    }

    /**
     * Sends the final state through onExercisesChanged. Every change in between goes to
     * onViewModelUpdated.
     */
    fun publishState() {

        view?.onExercisesChanged(exerciseVM)
    }

    override fun attachView(view: View) {
        super.attachView(view)
        // A view attached later still gets the current selection straight away.
        pushViewModel()
    }

    interface View : MvpView {

        fun onExercisesChanged(viewModel: ExerciseVM)
        fun onViewModelUpdated(viewModel: ExerciseVM)
    }
}

/*
 * Lets the user switch a group of exercise sets between their prescribed, regression and
 * progression options. The whole state is one ExerciseVM, replaced by a copy on each change.
 * changeOptionType rewrites it and sends it to onViewModelUpdated, and publishState hands the
 * current copy to onExercisesChanged. A newly attached view always receives the current state.
 */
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
     * Starts from the option already performed, or else the prescribed one.
     * initiallySelectedOptionType starts with the same value.
     */
    private var exerciseVM =
        ExerciseVM(
            exerciseSets = model.exerciseSets,
            selectedOptionType = model.selectedSet.content.exerciseOptions.performedExercise?.optionType
                ?: model.selectedSet.content.exerciseOptions.prescribed.optionType,
            initiallySelectedOptionType = model.selectedSet.content.exerciseOptions.performedExercise?.optionType
                ?: model.selectedSet.content.exerciseOptions.prescribed.optionType
        )

    private fun pushViewModel() {
        view?.onViewModelUpdated(exerciseVM)
    }

    /**
     * Example: choosing REGRESSION for three sets where only the first is completed leaves the
     * first unchanged and sets the other two's performedExercise to their own regression option;
     * selectedOptionType changes while initiallySelectedOptionType keeps the starting choice.
     */
    fun changeOptionType(type: AiExerciseOptionType) {

        // Completed sets stay as they are. Sets with isCompleted false or null get the chosen
        // option copied into performedExercise.
        val newVM = exerciseVM.copy(
            exerciseSets = exerciseVM.exerciseSets.map { item ->
                item.takeIf { it.isContentCompleted() != true }?.copy(
                    content = item.content.copy(
                        exerciseOptions = item.content.exerciseOptions.copy(
                            performedExercise = when (type) {
                                AiExerciseOptionType.PRESCRIBED -> item.content
                                    .exerciseOptions.prescribed

                                AiExerciseOptionType.REGRESSION -> item.content.exerciseOptions.regression
                                AiExerciseOptionType.PROGRESSION -> item.content.exerciseOptions.progression
                            }
                        )
                    )
                ) ?: item
            },
            selectedOptionType = type
        )
        exerciseVM = newVM
        pushViewModel()

    }

    fun publishState() {

        view?.onExercisesChanged(exerciseVM)
    }

    /**
     * Pushing on each attach gives a recreated view the latest selection rather than the one built
     * at construction.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        pushViewModel()
    }

    interface View : MvpView {

        fun onExercisesChanged(viewModel: ExerciseVM)
        fun onViewModelUpdated(viewModel: ExerciseVM)
    }
}

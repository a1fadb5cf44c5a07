/*
 * Holds the details screen's render state and pushes it to the attached view. State starts from
 * the injected model, and each change builds a new immutable copy and renders it at once.
 * Attaching a view renders the latest state too.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class AiWorkoutPreviewDetailsPresenter(private val model: AiWorkoutPreviewDetailsModel) :
    MvpPresenter<AiWorkoutPreviewDetailsPresenter.View>() {

    interface View : MvpView {
        fun render(viewModel : AiWorkoutPreviewDetailsVM)
    }

    var viewModel = AiWorkoutPreviewDetailsVM(
        selectedExerciseSets = model.exerciseSets,
        exerciseSetsItems = model.exerciseSetsItems
    )
        private set

    /**
     * With no view attached nothing is drawn, but viewModel still changes, and onAttachView later
     * sends that latest state.
     */
    private fun updateView(){
        view?.render(viewModel)
    }

    /**
     * index is a list position, not the item's index field; an out-of-range value throws before
     * viewModel changes.
     */
    fun selectSetAt(index: Int) {
        viewModel = viewModel.copy(
            selectedExerciseSets = viewModel.exerciseSetsItems[index]
        )
        updateView()
    }

    // Replaces the item with the same index, and the selection too if it is that item
    fun updateExerciseSets(exerciseSets: AiExerciseSets) {
        // Matching uses the index field, so every list entry with that index is replaced; with no
        // match both stay as they were, yet render still runs.
        val selectedExerciseSets = exerciseSets.takeIf { it.index == viewModel.selectedExerciseSets.index } ?: viewModel.selectedExerciseSets
        val exerciseSetsItems = viewModel.exerciseSetsItems.map {
            it.takeIf { it.index != exerciseSets.index } ?: exerciseSets
        }
        viewModel = viewModel.copy(
            selectedExerciseSets = selectedExerciseSets,
            exerciseSetsItems = exerciseSetsItems
        )
        updateView()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        updateView()
    }
}

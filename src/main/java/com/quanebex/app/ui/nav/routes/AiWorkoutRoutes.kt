/*
 * Drives navigation through the AI workout flow: preview, preview details, the player, completion
 * rating, revisit and viewing a completed workout, plus two dialogs for editing sets and choosing
 * exercise alternatives. Screens get their data through withArgs, mostly as a model object. Some
 * routes also register a back-stack action that calls popBackStack. The dialog routes can bind a
 * target fragment so that results return to it under a request code.
 */
package com.quanebex.app.ui.nav.routes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.aiworkouts.complete.AiCompleteWorkoutModel
import com.quanebex.app.ui.aiworkouts.complete.AiWorkoutCompleteRatingFragment
import com.quanebex.app.ui.aiworkouts.feedback.AiWorkoutFeedbackFragment
import com.quanebex.app.ui.aiworkouts.finished.AiWorkoutViewCompletedFragment
import com.quanebex.app.ui.aiworkouts.player.AiExerciseAlternativesFragment
import com.quanebex.app.ui.aiworkouts.player.AiExerciseAlternativesModel
import com.quanebex.app.ui.aiworkouts.player.AiPerformedWorkoutRevisitModel
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerModel
import com.quanebex.app.ui.aiworkouts.player.ExerciseSet
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutModel
import com.quanebex.app.ui.aiworkouts.preview.AiWorkoutPreviewFragment
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutCompletedPreviewDetailsModel
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutPreviewDetailsFragment
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutPreviewDetailsModel
import com.quanebex.app.ui.aiworkouts.previewdetails.DisplaySection
import com.quanebex.app.ui.aiworkouts.revisit.AiWorkoutRevisitFragment
import com.quanebex.app.ui.aiworkouts.sets.AiWorkoutEditDialogFragment
import com.quanebex.app.ui.aiworkouts.sets.AiWorkoutEditModel
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class AiWorkoutRoutes(private val navManager: NavManager) {

    /**
     * Wraps all five values into one AiWorkoutPlayerModel. The three flags default to false, so a
     * plain call registers no back-stack action and passes false for both moveToUnfinishedExercise
     * and isStarted.
     */
    fun aiPerformedWorkout(
        userId: Int,
        id: Int,
        performedWorkout: AiTrainingWorkout,
        popBackStack: Boolean = false,
        moveToUnfinishedExercise: Boolean = false,
        isStarted: Boolean = false) {
        navManager.withArgs(AiWorkoutPlayerModel(userId, id, performedWorkout, moveToUnfinishedExercise, isStarted))
            .apply { if (popBackStack) setBackStackAction { it.popBackStack() } }
            .startFragment(R.id.container, AiWorkoutPlayerFragment())
    }

    fun openAiCompleteWorkoutRating(aiCompleteWorkoutModel: AiCompleteWorkoutModel) {
        navManager.withArgs(aiCompleteWorkoutModel)
            .startFragment(R.id.container, AiWorkoutCompleteRatingFragment())
    }

    fun openAiWorkoutEdit(
        exerciseSets: List<ExerciseSet>,
        targetFragment: Fragment?,
        requestCode: Int) {
        // This is the only route in this file that sets TRANSIT_FRAGMENT_OPEN before showDialog;
        // openAiExerciseAlternatives shows its dialog without setting a transition.
        navManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .withArgs(AiWorkoutEditModel(exerciseSets))
            .showDialog(AiWorkoutEditDialogFragment().apply {
                // The target is set only when targetFragment is non-null. With null, requestCode
                // is ignored and the dialog has no target fragment to send a result to.
                targetFragment?.let {
                    this.setTargetFragment(targetFragment, requestCode)
                }
            }, false)
    }

    fun openAiWorkoutFeedback() {
        navManager.startFragment(R.id.container, AiWorkoutFeedbackFragment())
    }

    fun openAiWorkoutPreview(contentItem: AiContentItem) {
        navManager.withArgs(AiWorkoutModel(contentItem)).startFragment(R.id.container, AiWorkoutPreviewFragment())
    }

    /**
     * The parameters reach AiWorkoutPreviewDetailsModel in a different order: displaySection comes
     * before the completed-details model. That model defaults to null, and the section defaults to
     * DisplaySection.PREVIEW.
     */
    fun aiWorkoutPreviewDetails(
        exerciseSets: AiExerciseSets,
        exerciseSetsItems: List<AiExerciseSets>,
        popBackStack: Boolean = false,
        displaySection: DisplaySection = DisplaySection.PREVIEW,
        aiWorkoutCompletedPreviewDetailsModel: AiWorkoutCompletedPreviewDetailsModel? = null
    ) {
        navManager.withArgs(
            AiWorkoutPreviewDetailsModel(
                exerciseSets,
                exerciseSetsItems,
                displaySection,
                aiWorkoutCompletedPreviewDetailsModel
            )
        ).apply { if (popBackStack) setBackStackAction { it.popBackStack() } }
            .startFragment(R.id.container, AiWorkoutPreviewDetailsFragment())
    }

    /**
     * The player and preview-details routes register the popBackStack action only when asked.
     * Revisit and view-completed always register it and have no flag to turn it off.
     */
    fun aiWorkoutRevisit(aiPerformedWorkoutRevisitModel: AiPerformedWorkoutRevisitModel) {
        navManager.withArgs(aiPerformedWorkoutRevisitModel)
            .apply { setBackStackAction { it.popBackStack() } }
            .startFragment(R.id.container, AiWorkoutRevisitFragment())
    }

    fun aiWorkoutViewCompleted(aiContentItem: AiContentItem) {
        // The AiContentItem goes to withArgs as it is, whereas openAiWorkoutPreview wraps the same
        // type in an AiWorkoutModel.
        navManager.withArgs(aiContentItem)
            .apply { setBackStackAction { it.popBackStack() } }
            .startFragment(R.id.container, AiWorkoutViewCompletedFragment())
    }

    fun openAiExerciseAlternatives(
        selectedSet: ExerciseSet,
        exerciseSets: List<ExerciseSet>,
        targetFragment: Fragment?,
        requestCode: Int
    ) {
        navManager.withArgs(AiExerciseAlternativesModel(selectedSet, exerciseSets))
            .showDialog(AiExerciseAlternativesFragment().apply {
                targetFragment?.let { setTargetFragment(targetFragment, requestCode) }
            }, false)
    }
}

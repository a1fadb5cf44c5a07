/*
 * Holds an editable copy of an exercise's sets and applies single up or down steps to one row's
 * reps, resistance or time. Each accepted step rebuilds the view model with a new list and pushes
 * it through showSets. A step that would leave the allowed range returns early and changes
 * nothing. On dismissal, the current view model goes to dismissWithResult.
 */
package com.quanebex.app.ui.aiworkouts.sets

import android.annotation.SuppressLint

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.ExerciseInt
import com.quanebex.app.domain.ResistanceUnits
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.UnitFormatter

class AiWorkoutEditPresenter(
    val userSession: UserSession,
    model: AiWorkoutEditModel,
): MvpPresenter<AiWorkoutEditPresenter.View>() {

    interface View: MvpView {
        fun showSets(viewModel: AiWorkoutEditVM)
        fun dismissWithResult(viewModel: AiWorkoutEditVM)
    }

    /**
     * Indexes element 0, so an empty sets list throws while the presenter is built; toList gives
     * the presenter its own list.
     */
    private var viewModel = AiWorkoutEditVM(
        exerciseName = model.exerciseSetsList[0].content.exerciseOptions.activeExercise.name,
        setRepTimeList = model.exerciseSetsList.toList()
    )

    /**
     * Non-band resistance moves by 0.5 in pounds and by 1.102 otherwise; bands move by whole steps
     * of 1.
     */
    private fun stepMultiplier(units: UnitFormatter): Double {
        return if (units.units.weightUnits == UnitType.POUNDS) 0.5 else 1.102
    }

    private fun resistanceStep(upDirection: Boolean, resistanceUnit: ResistanceUnits?, units: UnitFormatter): Double {
        return if (upDirection) {
            if (resistanceUnit == ResistanceUnits.BAND) {
                1.0
            } else {
                stepMultiplier(units)
            }
        } else {
            if (resistanceUnit == ResistanceUnits.BAND) {
                -1.0
            } else {
                -stepMultiplier(units)
            }
        }
    }

    fun notifyDismissed() {
        view?.dismissWithResult(viewModel)
    }

    @SuppressLint("UseValueOf")
    fun adjustSetValue(type: AiWorkoutSetRepTimeType, upDirection: Boolean, position: Int, formatter: UnitFormatter) {
        val contentToUpdate = viewModel.setRepTimeList[position].content
        val newContent: AiContent = when(type) {
            AiWorkoutSetRepTimeType.REPS -> {
                val modificationStep = if (upDirection) 1 else -1
                // Steps from the performed reps, else from the target. For example, with target 0,
                // nothing performed and a down tap, the result is -1 and the method returns.
                val currentRepsValue = contentToUpdate.repsPerformed?.let { it + modificationStep } ?: contentToUpdate.repsTarget?.let { it + modificationStep }
                if (currentRepsValue != null && currentRepsValue < 0) return
                contentToUpdate.copy(repsPerformed = currentRepsValue)
            }
            AiWorkoutSetRepTimeType.RESISTANCE -> {
                // For example, nothing performed, target 20.0, pounds, non-band, up: 20.0 + 0.5 =
                // 20.5, stored as resistancePerformed.
                val currentRes = contentToUpdate.resistancePerformed?.let { it + resistanceStep(upDirection, contentToUpdate.resistanceUnits, formatter) }
                    ?:
                contentToUpdate.resistanceTarget?.let { it + resistanceStep(upDirection, contentToUpdate.resistanceUnits, formatter) }

                if (currentRes != null) {
                    if (currentRes < 0.0) return
                    // Bands are capped at 6, so a band at 6.0 stepped up to 7.0 is rejected.
                    if (contentToUpdate.resistanceUnits == ResistanceUnits.BAND && currentRes > 6.0) return
                }

                contentToUpdate.copy(resistancePerformed = currentRes)
            }
            AiWorkoutSetRepTimeType.TIME -> {
                val adjustment = if (upDirection) 5 else -5
                // Falls back to the target time when no time has been performed yet
                val currentTime = (contentToUpdate.timePerformed.takeIf { it.value != null } ?: contentToUpdate.timeTarget)
                    .plus(ExerciseInt(adjustment))
                // The step is 5 either way, applied through ExerciseInt's plus; only a non-null
                // negative result is rejected.
                val currentSeconds = currentTime.value
                if (currentSeconds != null && currentSeconds < 0) return
                contentToUpdate.copy(timePerformed = currentTime)
            }
        }
        // Only the row at position is replaced, inside a new list, so the view always receives a
        // fresh list object.
        viewModel = viewModel.copy(setRepTimeList = viewModel.setRepTimeList.mapIndexed { idx, set -> if (idx == position) set.copy(content = newContent) else set })
        refreshView()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        refreshView()
    }

    fun refreshView() {
        view?.showSets(viewModel)
    }

    companion object {}
}

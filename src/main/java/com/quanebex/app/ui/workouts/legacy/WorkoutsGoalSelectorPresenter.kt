/*
 * Holds the goal screen's logic. Every call to the view goes through a null-safe access, so calls
 * made while no view is attached are dropped. The install state is refreshed on attach and again
 * on each resume, so installing the app elsewhere shows up when the user comes back. A selected
 * goal is paired with the plan from the injected model.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.domain.LegacyWorkoutsRepo
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils

class WorkoutsGoalSelectorPresenter(
    private val userSession: UserSession,
    private val workoutsRepo: LegacyWorkoutsRepo,
    private val measurementsRepo: MeasurementsRepo,
    private val externalUtils: ExternalUtils,
    private val model: WorkoutGoalModel
) : MvpPresenter<WorkoutsGoalSelectorPresenter.View>() {
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        refreshInstallState()
    }

    fun resume() {
        refreshInstallState()
    }

    /**
     * The single installed flag drives both the banner and the icons. For example, when the app is
     * not installed, the banner is shown and updateWorkoutIcons receives false, giving install
     * glyphs.
     */
    fun refreshInstallState() {
        val installed = externalUtils.isAnytimeWorkoutsInstalled
        if (installed) {
            view?.hideInstallWorkouts()
        } else {
            view?.showInstallWorkouts()
        }
        view?.updateWorkoutIcons(installed)
    }

    fun selectGoal(fitnessGoal: LegacyFitnessGoal) {
        //Open Anytime Workouts plan view
        view?.openWorkoutPlan(model.fitnessPlan, fitnessGoal)
    }

    fun onInstallClick() {
        view?.openWorkoutsApp()
    }

    /**
     * The store is cleared even when no view is attached, and the view is told to leave only after
     * the clear.
     */
    fun clearAndExit() {
        //Reset the workouts store
        workoutsRepo.clearStore()

        view?.onStoreCleared()
    }

    interface View : MvpView {
        fun showInstallWorkouts()

        fun openWorkoutsApp()

        fun hideInstallWorkouts()

        fun onStoreCleared()

        fun openWorkoutPlan(fitnessPlan: LegacyFitnessPlan, fitnessGoal: LegacyFitnessGoal)

        fun updateWorkoutIcons(hasWorkouts: Boolean)
    }
}

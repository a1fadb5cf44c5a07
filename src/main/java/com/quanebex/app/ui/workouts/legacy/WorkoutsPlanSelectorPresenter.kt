/*
 * Decides whether the install prompt is shown and forwards clicks to the view. Install visibility
 * is recomputed on attach and again on each refresh call. Clicks that arrive with no attached view
 * are dropped.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils

class WorkoutsPlanSelectorPresenter(private val externalUtils: ExternalUtils) : MvpPresenter<WorkoutsPlanSelectorPresenter.View>() {
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        updateInstallVisibility()
    }

    fun refresh() {
        updateInstallVisibility()
    }

    fun updateInstallVisibility() {
        // Hides the prompt when the app is found and shows it otherwise; with no view attached,
        // neither happens.
        if (externalUtils.isAnytimeWorkoutsInstalled()) view?.hideInstallWorkouts()
        else view?.showInstallWorkouts()
    }

    fun onInstallClicked() {
        view?.openInstallWorkouts()
    }

    fun onPlanSelected(fitnessPlan: LegacyFitnessPlan) {
        view?.navigateToPlan(fitnessPlan)
    }

    interface View : MvpView {
        fun showInstallWorkouts()
        fun hideInstallWorkouts()
        fun openInstallWorkouts()
        fun navigateToPlan(fitnessPlan: LegacyFitnessPlan)
    }
}

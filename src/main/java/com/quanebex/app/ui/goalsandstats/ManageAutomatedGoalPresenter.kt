/*
 * Drives a screen that shows one automated goal, loads the owner's Fitbit data for it and saves
 * it. On attach it shows the goal with whatever Fitbit data is already held, then, unless the goal
 * counts gym visits, fetches Fitbit data and prefers the cache. Each successful load is stored in
 * fitbitData and shows the goal again. Saving first hands the built goal to the view, then writes
 * it through the repository while ActionCounter drives the progress indicator. Results are
 * observed on the Android main thread and reach the view only while one is attached.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AutomatedGoalRepo
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.FitbitData
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.domain.UnderArmourRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.utils.kotlin.isTrue

import io.reactivex.android.schedulers.AndroidSchedulers

class ManageAutomatedGoalPresenter (
        private val model: ManageAutomatedGoalModel,
        private val userSession: UserSession,
        private val externalUtils: ExternalUtils,
        private val underArmourRepo: UnderArmourRepo,
        private val fitbitRepo: FitbitRepo,
        private val automatedGoalRepo: AutomatedGoalRepo,
        private val legacyModule: GoalsAndStatsLegacyModule
): MvpPresenter<ManageAutomatedGoalPresenter.View>() {

    /**
     * Null until the first successful load; it stays set across detach, so a re-attached view
     * first sees the last loaded data.
     */
    private var fitbitData: FitbitData? = null
    private val user: User = model.user
    val goal: AutomatedGoal = model.goal
    /**
     * Maps started and stopped actions to showProgress and hideProgress on the attached view; in
     * this class only saveGoal feeds it.
     */
    val actionCounter = ActionCounter(
            { view?.showProgress() },
            { view?.hideProgress() }
    )

    /**
     * True when a coach views another user's goal; the session user is compared with the goal's
     * owner by equality.
     */
    val isClientData get() = userSession.isCoach && userSession.getUser() != user

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        actionCounter.reset()
        view.showGoal(ManageAutomatedGoalVM(goal, isClientData, fitbitData))

        // Gym-visit goals skip the Fitbit request, so their view model keeps whatever fitbitData
        // is held, which stays null if none was loaded before.
        if (AutomatedGoal.GoalType.GYM_VISITS != goal.goalType) {
            loadUserIntegrations(CachePolicy.CACHED_PREFERRED)
        }
    }

    private fun loadUserIntegrations(cachePolicy: CachePolicy) {
        fitbitRepo.getFitbitData(user, cachePolicy)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.hideLoading() }
                .subscribe({ fitbitData ->
                    this@ManageAutomatedGoalPresenter.fitbitData = fitbitData
                    // Rebuilds the view model with the fresh data so the screen reflects it
                    // without waiting for a re-attach.
                    view?.showGoal(ManageAutomatedGoalVM(
                            goal,
                            isClientData,
                            fitbitData
                    ))
                }, { error ->
                    view?.showError(ServiceError(ServiceError.Type.Reading, error))
                })
    }

    fun checkIntegration() {
        if (!isClientData) {
            if (fitbitData?.integration?.isEnabled.isTrue()) {
                view?.showIntegrationDisabled()
            }
        }
    }

    fun onDone() {
        view?.resetView()
    }

    fun saveGoal() {
        // Continues only when a view is attached and reports isSaving true; a missing view or
        // false returns before any work.
        if (view?.isSaving().isFalseOrNull()) {
            return
        }
        val updatedGoal = AutomatedGoal.Builder(goal)
                .build()

        // The view gets the goal before the request starts, so it is shown even if the save later
        // fails.
        view?.displayUpdatedGoal(updatedGoal)

        automatedGoalRepo.saveAutomatedGoal(user, updatedGoal)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { actionCounter.actionStarted() }
                .doAfterTerminate { actionCounter.actionStopped() }
                .subscribe({
                    // Save errors are tagged Saving, unlike load errors tagged Reading, so the
                    // view can tell them apart.
                    view?.onGoalSaved()
                }, { error ->
                    view?.showError(ServiceError(ServiceError.Type.Saving, error))
                })
    }

    interface View: MvpView {
        fun displayUpdatedGoal(updatedGoal: AutomatedGoal)
        fun isSaving(): Boolean
        fun onGoalSaved()
        fun showError(error: ServiceError)
        fun hideLoading()
        fun showLoading()
        fun showProgress()
        fun hideProgress()
        fun showIntegrationDisabled()
        fun resetView()
        fun showGoal(goalVM: ManageAutomatedGoalVM)
    }
}

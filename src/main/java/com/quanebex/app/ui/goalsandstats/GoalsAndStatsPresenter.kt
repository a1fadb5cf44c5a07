/*
 * Presenter for the goals and stats screen. It loads Fitbit integration data and the user's goal
 * info through repositories, and it saves or deletes measurement goals. Loading state and the last
 * load error are folded into a ScreenVM that is pushed to the view, while saving uses its own
 * counter that only hides the save spinner. Which automated goal types are shown depends on
 * whether the loaded Fitbit integration is enabled. Attaching a view resets it and refreshes with
 * the cache preferred. A per-user SharedPreferences flag controls the connect-devices prompt.
 */
package com.quanebex.app.ui.goalsandstats

import android.content.SharedPreferences
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalValue
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.FitbitData
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.domain.MeasurementGoalRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.ui.goalsandstats.view.GoalsAndStatsAdapter
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.isTrue
import com.google.common.collect.Sets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Arrays

class GoalsAndStatsPresenter(
        goalsAndStatsModel: GoalsAndStatsModel,
        val userSession: UserSession,
        private val fitbitRepo: FitbitRepo,
        private val sharedPreferences: SharedPreferences,
        private val measurementGoalRepo: MeasurementGoalRepo,
        private val userRepo: UserRepo,
        val externalUtils: ExternalUtils,
        val legacyModule: GoalsAndStatsLegacyModule
) : MvpPresenter<GoalsAndStatsPresenter.View>() {

    /**
     * The user comes from the model first, then the session user, and if both are null it falls
     * back to an empty built User.
     */
    var user: User = goalsAndStatsModel.user ?: userSession.getUser() ?: User.Builder().build()

    private var screenVM: ScreenVM = ScreenVM()
    /**
     * Cleared at the start of each refresh and set by failed loads. It only reaches the view when
     * updateScreen next builds a ScreenVM.
     */
    private var errorType: ErrorType? = null

    private var fitbitData: FitbitData? = null

    // Set after linking Fitbit so the next refresh bypasses the cache
    private var forceNetworkRefresh: Boolean = false

    /**
     * Shared by delete, goal loading and Fitbit loading. Its listeners redraw the screen with
     * loading set to true or false.
     */
    private val loadingActionCounter: ActionCounter = ActionCounter(startListener = {
        updateScreen(loading = true)
    }, stopListener = {
        updateScreen(loading = false)
    })

    /**
     * Kept apart from the loading counter so that saves never toggle the main loading state. Its
     * start listener does nothing.
     */
    private val saveGoalsLoadingActionCounter: ActionCounter = ActionCounter({}, stopListener = {
        view?.hideSaveLoading()
    })

    private val goalTypes: Set<AutomatedGoal.GoalType>
        get() {
            // With integration enabled, five types are shown in the listed order. If it is
            // disabled, or no Fitbit data has loaded yet, only GYM_VISITS is shown.
            if (fitbitData?.integration?.isEnabled == true) {
                return integratedGoalTypes
            }
            return defaultGoalTypes
        }

    /**
     * Called with no argument, it re-renders from the current goals. Passing null also sets
     * user.automatedGoals to null. Types without a latest goal are dropped, so the list can be
     * shorter than goalTypes.
     */
    fun updateAutomatedGoals(automatedGoals: List<AutomatedGoal>? = user.automatedGoals) {
        user.automatedGoals = automatedGoals
        val goals = goalTypes
                .mapNotNull {
                    user.getLatestGoal(it)
                }
        view?.showAutomatedGoals(goals)
    }

    private fun updateScreen(loading: Boolean) {
        // The first argument is always true, and the current errorType is carried along.
        screenVM = ScreenVM(true, loading, errorType)
        view?.showScreen(screenVM)
    }

    fun deleteMeasurementGoal(goal: MeasurementGoal) {
        // Failures are shown as a Saving-type ServiceError. Success needs no handler here.
        measurementGoalRepo.deleteMeasurementGoal(goal, user)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingActionCounter)
                .subscribeBy(onError = { error ->
                    view?.showError(ServiceError(ServiceError.Type.Saving, error))
                })
    }

    fun buildHeaderVM(): GoalsAndStatsAdapter.GoalsHeaderVM {
        // The key embeds the user id, so dismissal is per viewed user. The default of true shows
        // the prompt until it is dismissed.
        val showFitbitRecommendation = sharedPreferences.getBoolean(
            "show_connect_devices_prompt_for_user_${user.id}", true
        )
        return GoalsAndStatsAdapter.GoalsHeaderVM(fitbitData, showFitbitRecommendation)
    }

    fun dismissConnectDevicesPrompt() {
        // apply writes in the background, but later reads through the same SharedPreferences
        // already see false.
        sharedPreferences.edit().putBoolean(
            "show_connect_devices_prompt_for_user_${user.id}", false
        ).apply()
    }

    fun isViewingOtherUser(): Boolean {
        // This is true only in a coach session whose user differs, by equals, from the user shown
        // here.
        return userSession.isCoach && userSession.getUser() != user
    }

    fun refresh(cachePolicy: CachePolicy) {
        errorType = null
        // After a Fitbit link the cache is skipped; onAttachView clears the flag once this has run.
        loadFitbitIntegration(if (forceNetworkRefresh) CachePolicy.CACHED_NEVER else cachePolicy)
        loadGoalsAndStats()
    }

    fun loadGoalsAndStats() {
        // Only failure is handled here, by recording the error type. The emitted value is not
        // consumed in this presenter.
        userRepo.getUserInfoWithGoals(user.id)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingActionCounter)
                .subscribeBy(onError = {
                    errorType = ErrorType.fromThrowable(it)
                })
    }

    private fun loadFitbitIntegration(cachePolicy: CachePolicy, actionAfterSuccess: (() -> Any)? = null) {
        fitbitRepo.getFitbitData(user, cachePolicy)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingActionCounter)
                .doOnSuccess {
                    // doOnSuccess runs before the subscriber below. So this action fires before
                    // fitbitData is updated.
                    actionAfterSuccess?.invoke()
                }
                .subscribe({
                    // This must be stored before updateAutomatedGoals, because goalTypes reads
                    // fitbitData.
                    fitbitData = it
                    updateAutomatedGoals()
                }, {
                    errorType = ErrorType.fromThrowable(it)
                })
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // The view is reset before the refresh, so freshly loaded results land on a cleared view.
        view.resetView()
        refresh(CachePolicy.CACHED_PREFERRED)
        // Resetting here means a save from an earlier attachment leaves no spinner state behind.
        saveGoalsLoadingActionCounter.reset()
        forceNetworkRefresh = false
    }

    fun checkFitbitIntegration() {
        // With integration enabled, the link is launched if the Fitbit app is installed, and the
        // connect prompt is shown otherwise. Any other case shows the Fitbit error.
        if (fitbitData?.integration?.isEnabled.isTrue()) {
            if (externalUtils.isFitbitInstalled()) {
                view?.launchFitbitLink(externalUtils)
            } else {
                view?.showFitbitConnectPrompt()
            }
        } else {
            view?.showFitbitError()
        }
    }

    fun onFitbitLinkedResult() {
        val launchFitbitAction = {
            view?.launchFitbitLink(externalUtils)
            forceNetworkRefresh = true
        }
        // Cached data is preferred here. The launch and the flag only run if this load succeeds.
        loadFitbitIntegration(CachePolicy.CACHED_PREFERRED, launchFitbitAction)
    }

    fun saveMeasurementGoal(goal: MeasurementGoal) {
        // System goals are saved together with their measurements. Other goals get a
        // MeasurementGoalValue built from their current value for this user.
        val saveAction = if (goal.isSystemGoal) {
            measurementGoalRepo.saveMeasurementGoalAndMeasurements(
                goal, user, Analytics.GoalStatus.PROGRESSED
            )
        } else {
            val goalValue = MeasurementGoalValue.Builder()
                    .setUserId(user.id)
                    .setGoalId(goal.id)
                    .setValue(goal.currentValue)
                    .build()
            measurementGoalRepo.saveMeasurementGoalWithValue(
                    goal, goalValue, user, Analytics.GoalStatus.PROGRESSED
            )
        }
        saveAction.observeOn(AndroidSchedulers.mainThread())
                .actionCounter(saveGoalsLoadingActionCounter)
                .subscribeBy(onError = { error ->
                    view?.showError(ServiceError(ServiceError.Type.Saving, error))
                }, onComplete = {
                    view?.showGoalSaved(isViewingOtherUser(), user.firstName, goal.id)
                })
    }

    fun showMeasurementGoals(measurementGoals: List<MeasurementGoal>?) {
        view?.showMeasurementGoals(measurementGoals)
    }

    interface View : MvpView {
        fun hideSaveLoading()
        fun resetView()
        fun launchFitbitLink(externalUtils: ExternalUtils)
        fun showScreen(screenVM: ScreenVM)
        fun showMeasurementGoals(measurementGoals: List<MeasurementGoal>?)
        fun showError(error: ServiceError)
        fun showAutomatedGoals(automatedGoals: List<AutomatedGoal>)
        fun showGoalSaved(isClient: Boolean, name: String, goalId: Int)
        fun showFitbitError()
        fun showFitbitConnectPrompt()
    }

    companion object {

        /**
         * A linked hash set keeps insertion order, which is the order the automated goals are
         * displayed in.
         */
        val integratedGoalTypes: Set<AutomatedGoal.GoalType> = Sets.newLinkedHashSet(Arrays.asList(
                AutomatedGoal.GoalType.STEPS,
                AutomatedGoal.GoalType.DISTANCE,
                AutomatedGoal.GoalType.ACTIVE_MINUTES,
                AutomatedGoal.GoalType.ENERGY_BURNED,
                AutomatedGoal.GoalType.GYM_VISITS
        ))

        private val defaultGoalTypes: Set<AutomatedGoal.GoalType> = Sets.newLinkedHashSet(listOf(
                AutomatedGoal.GoalType.GYM_VISITS
        ))
    }
}

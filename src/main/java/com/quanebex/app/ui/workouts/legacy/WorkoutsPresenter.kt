/*
 * Drives the legacy workouts screen for the signed-in user. Attaching a view first routes the
 * loading counter's show and hide callbacks to that view. It then reports the result of
 * externalUtils.isAnytimeWorkoutsInstalled() and loads the next workout through
 * LegacyWorkoutsRepo, observed on the Android main thread. The fetched workout is kept in
 * currentWorkout so a later next-workout click can replay it. Most click handlers only forward to
 * a view navigation call, and reloadWorkouts repeats the install check and refetches without the
 * cache.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.LegacyWorkout
import com.quanebex.app.domain.LegacyWorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class WorkoutsPresenter(
    private val userSession: UserSession,
    private val workoutsRepo: LegacyWorkoutsRepo,
    private val externalUtils: ExternalUtils
) : MvpPresenter<WorkoutsPresenter.View>() {

    interface View : MvpView {
        fun hideLoading()
        fun navigateToSchedule()
        fun navigateToInstallWorkouts()
        fun navigateToLogs()
        fun navigateToRefresh()
        fun navigateToStart()
        fun setHasWorkouts(hasWorkouts: Boolean)
        fun showError(error: ServiceError)
        fun showLoading()
        fun showNextWorkout(nextWorkout: LegacyWorkout)
        fun showNoWorkout()
        fun showWorkout(workout: LegacyWorkout)
    }

    /**
     * The !! throws if the session holds no user, so every fetch needs a signed-in session.
     */
    private val currentUser: User
        get() = userSession.getUser()!!

    /**
     * Both callbacks go through view?, so they do nothing while no view is attached.
     */
    private val loadingCounter = ActionCounter(
        { view?.showLoading() },
        { view?.hideLoading() }
    )

    private var currentWorkout: LegacyWorkout? = null

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Runs after super.onAttachView so that the loading callbacks can reach the newly attached
        // view.
        loadingCounter.dispatchListener()

        updateHasWorkouts()
        fetchNextWorkout()
    }

    fun onStartClicked() {
        view?.navigateToStart()
    }

    fun onLogsClicked() {
        view?.navigateToLogs()
    }

    fun onInstallWorkoutsClicked() {
        view?.navigateToInstallWorkouts()
    }

    fun onScheduleClicked() {
        view?.navigateToSchedule()
    }

    /**
     * Does nothing until a fetch has stored a workout, and again after a fetch that returned none.
     */
    fun onNextWorkoutClicked() {
        currentWorkout?.also { view?.showNextWorkout(it) }
    }

    fun onRefreshClicked() {
        view?.navigateToRefresh()
    }

    fun updateHasWorkouts() {
        view?.setHasWorkouts(externalUtils.isAnytimeWorkoutsInstalled())
    }

    /**
     * Attach uses the default CACHED_PREFERRED; only reloadWorkouts passes CACHED_NEVER.
     */
    private fun fetchNextWorkout(cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED) {
        workoutsRepo.next(currentUser, cachePolicy)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(loadingCounter)
            .subscribe({ (workout) ->
                currentWorkout = workout
                if (workout != null) {
                    view?.showWorkout(workout)
                } else {
                    view?.showNoWorkout()
                }
            }, {
                // Any error in the stream reaches the view as a ServiceError of type Reading.
                view?.showError(ServiceError(ServiceError.Type.Reading, it))
            })
    }

    fun reloadWorkouts() {
        updateHasWorkouts()
        fetchNextWorkout(CachePolicy.CACHED_NEVER)
    }
}

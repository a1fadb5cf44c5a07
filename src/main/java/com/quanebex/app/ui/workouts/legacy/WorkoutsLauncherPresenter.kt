/*
 * Gates every launch of a workout screen on three checks, in this order: the user's weight,
 * height, birth date and gender must be filled in, the external workouts app must be installed,
 * and a PumpOne integration must exist. Each public open method passes its view navigation call as
 * a lambda to checkWorkoutsNavigationReady. That method loads the latest measurements, then either
 * parks the lambda in pendingAction and asks for personal info, reports the app missing, or hands
 * the lambda to hasPumpOneAction. runPendingAction resumes a parked lambda once the info has been
 * entered. On attach, the model's launch type picks which open method runs.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.domain.LegacyWorkout
import com.quanebex.app.domain.Measurements
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.PumpOneRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.subscribeNullable
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Missing measurements count as 0.0, so null measurements always need info; for example, weight
 * 70.0 with height 0.0 gives true, as does any null birthDate or gender.
 */
fun User.needsPersonalInfo(measurements: Measurements?): Boolean {
    val weight = measurements?.weight ?: 0.0
    val height = measurements?.height ?: 0.0
    return weight <= 0 || height <= 0 || birthDate == null || gender == null
}

class WorkoutsLauncherPresenter(
    private val userSession: UserSession,
    private val pumpOneRepo: PumpOneRepo,
    private val measurementsRepo: MeasurementsRepo,
    val externalUtils: ExternalUtils,
    private val workoutLauncherModel: WorkoutsLauncherModel
) :
    MvpPresenter<WorkoutsLauncherPresenter.View>() {

    /**
     * Throws NullPointerException if the session has no user, and every repo call here relies on
     * it.
     */
    private fun getUser() = userSession.getUser()!!

    interface View : MvpView {
        fun showError(error: ServiceError)
        fun showLoading()
        fun hideLoading()
        fun showPumpOneUpsell()
        fun showAppNotInstalled()
        fun showPersonalInfo(measurements: Measurements)
        fun openLandingPage()
        fun openWorkout(workoutId: String)
        fun openWorkoutPlan(planId: String)
        fun openPlanGoal(fitnessPlan: LegacyFitnessPlan, fitnessGoal: LegacyFitnessGoal)
        fun openWorkoutSchedule()
        fun openWorkoutLogs()
    }

    /**
     * Both callbacks go through view?. so they do nothing while no view is attached.
     */
    private val actionCounter = ActionCounter({ view?.showLoading() }) { view?.hideLoading() }
    /**
     * Each request overwrites this field, and onAttachView reads it to decide whether to start the
     * model's launch.
     */
    private var subscription: Disposable? = null
    // action deferred until the personal info has been entered
    private var pendingAction: (() -> Unit)? = null

    /**
     * The result is observed on the main thread; true runs trueAction, false runs falseAction,
     * which shows the upsell unless the caller passes another, and a failure is shown as a Reading
     * error.
     */
    fun hasPumpOneAction(trueAction: () -> Unit, falseAction: () -> Unit = { view?.showPumpOneUpsell() }) {
        val single = pumpOneRepo.hasIntegration(getUser())
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)

        subscription = single.subscribe({ hasPumpOne ->
            if (hasPumpOne) {
                trueAction()
            } else {
                falseAction()
            }
        }, { e ->
            view?.showError(ServiceError(ServiceError.Type.Reading, e))
        })
    }

    fun onAppNotInstalled() = view?.showAppNotInstalled()

    fun openWorkoutPlan(fitnessPlan: LegacyFitnessPlan, fitnessGoal: LegacyFitnessGoal) {
        checkWorkoutsNavigationReady {
            view?.openPlanGoal(fitnessPlan, fitnessGoal)
        }
    }

    fun openWorkoutSchedule() {
        checkWorkoutsNavigationReady {
            view?.openWorkoutSchedule()
        }
    }

    fun openWorkoutLogs() {
        checkWorkoutsNavigationReady {
            view?.openWorkoutLogs()
        }
    }

    /**
     * workoutId takes precedence over planId; a null workout, or one with neither id, opens the
     * landing page.
     */
    fun openWorkout(workout: LegacyWorkout?) {
        checkWorkoutsNavigationReady {
            val workoutId = workout?.workoutId
            val planId = workout?.planId
            when {
                workoutId != null -> {
                    view?.openWorkout(workoutId)
                }
                planId != null -> {
                    view?.openWorkoutPlan(planId)
                }
                else -> {
                    view?.openLandingPage()
                }
            }
        }
    }

    fun openWorkoutsLandingPage() {
        checkWorkoutsNavigationReady {
            view?.openLandingPage()
        }
    }

    /**
     * Personal info is checked first so the action can be parked for later; the install check
     * comes before the PumpOne lookup, so no integration request is made when the app is missing.
     */
    fun checkWorkoutsNavigationReady(action: () -> Unit) {
        subscription = measurementsRepo.getLatest(getUser())
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeNullable({ measurements: Measurements? ->
                when {
                    getUser().needsPersonalInfo(measurements) -> {
                        pendingAction = action
                        // A default Measurements replaces null so the view always receives an
                        // object to fill in.
                        view?.showPersonalInfo(measurements ?: Measurements())
                    }
                    !externalUtils.isAnytimeWorkoutsInstalled -> {
                        onAppNotInstalled()
                    }
                    else -> {
                        hasPumpOneAction(action)
                    }
                }
            }, { e ->
                view?.showError(ServiceError(ServiceError.Type.Reading, e))
            })
    }

    /**
     * Repeats the install and PumpOne checks but not the personal-info check, and clears
     * pendingAction whether or not one was stored, so a second call does nothing.
     */
    fun runPendingAction() {
        pendingAction?.let {
            when {
                !externalUtils.isAnytimeWorkoutsInstalled -> {
                    view?.showAppNotInstalled()
                }
                else -> {
                    hasPumpOneAction(it)
                }
            }
        }
        pendingAction = null
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Called after super.onAttachView so that any show or hide callback it triggers can reach
        // the newly attached view.
        actionCounter.dispatchListener()
        val currentSub = subscription
        // The model's launch runs only when no subscription exists or it is disposed, and no
        // action is waiting on personal info.
        if ((currentSub == null || currentSub.isDisposed)
            && pendingAction == null
        ) {
            when (workoutLauncherModel.type) {
                WorkoutsLauncherModel.Type.WORKOUT -> {
                    openWorkout(workoutLauncherModel.workout)
                }
                WorkoutsLauncherModel.Type.PLAN -> {
                    // The PLAN type requires both fitnessPlan and fitnessGoal; a null in either
                    // throws here.
                    openWorkoutPlan(
                        workoutLauncherModel.fitnessPlan!!,
                        workoutLauncherModel.fitnessGoal!!
                    )
                }
                WorkoutsLauncherModel.Type.LOGS -> {
                    openWorkoutLogs()
                }
                WorkoutsLauncherModel.Type.SCHEDULE -> {
                    openWorkoutSchedule()
                }
                WorkoutsLauncherModel.Type.LANDING_PAGE -> {
                    openWorkoutsLandingPage()
                }
                else -> {
                }
            }
        }
    }
}

/*
 * Drives a screen that shows, edits, saves and deletes one measurement goal belonging to
 * model.user. On attach it shows the goal to the new view. For system goals it loads the latest
 * measurements, and for goals with a nonzero id it loads the history and sorts it with
 * historyComparator. Every repo call is observed on the main thread and wrapped in serialCounter,
 * so showProgress and hideProgress follow the requests. Saving and deleting both end in
 * onGoalSaved. saveGoal picks a repo method from whether the goal is a system goal, is new, or has
 * a changed currentValue.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.MeasurementGoalValue
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.MeasurementGoalRepo
import com.quanebex.app.domain.Measurements
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.ExternalUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import org.joda.time.LocalDate

class ManageMeasurementGoalPresenter constructor(
        private val model: ManageMeasurementGoalModel,
        private val userSession: UserSession,
        private val externalUtils: ExternalUtils,
        private val measurementsRepo: MeasurementsRepo,
        private val measurementGoalRepo: MeasurementGoalRepo,
        private val userRepo: UserRepo
) : MvpPresenter<ManageMeasurementGoalPresenter.View>() {

    /**
     * Stays empty until a history load succeeds; a null response also leaves it empty.
     */
    var history: List<MeasurementGoalHistoryRecord> = emptyList()
    val historyComparator = HistoryRecordComparator()
    /**
     * Set only when the latest measurements include a weight; once set, a later attach does not
     * fetch them again.
     */
    private var measurements: Measurements? = null
    /**
     * Kept so that a new history request first disposes the previous one, and an older response
     * cannot overwrite a newer one.
     */
    private var historyDisposable: Disposable? = null

    private val user = model.user
    /**
     * This object is changed in place by loadMeasurements and setGoalDate, and isGoalChanged
     * compares it against editedGoal.
     */
    val goal = model.goal
    // Snapshot of the goal as it was when the screen opened
    private var editedGoal = MeasurementGoal.Builder(model.goal).build()

    private val serialCounter = ActionCounter(
            { view?.showProgress() },
            { view?.hideProgress() }
    )

    private val parallelCounter = ActionCounter(
            { view?.showLoading() },
            { view?.hideLoading() }
    )

    override fun onAttachView(view: View) {
        // super.onAttachView must run first, because the counter callbacks reach the view through
        // view?.
        super.onAttachView(view)
        // Called after super.onAttachView, so any callback it triggers reaches the newly attached
        // view.
        serialCounter.dispatchListener()
        parallelCounter.dispatchListener()
        view.showGoal(buildViewModel())
        // Only system goals take their current value from the weight measurement.
        if (goal.isSystemGoal && measurements == null) {
            loadMeasurements()
        }
        loadHistoryIfNeeded()
    }

    fun refreshGoal() {
        view?.renderGoal(buildViewModel())
    }

    fun loadMeasurements() {
        // Errors are swallowed, and a null weight changes nothing, so in both cases the goal keeps
        // its current value.
        measurementsRepo.getLatest(user, CachePolicy.CACHED_PREFERRED)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(serialCounter)
                .subscribe(
                        { measurements ->
                            measurements?.weight?.let {
                                this.measurements = measurements
                                // If the weight differs from the value at open, isGoalChanged
                                // becomes true, and saveGoal then saves the measurements as well.
                                goal.currentValue = it
                                view?.showGoal(buildViewModel())
                            }
                        },
                        { }
                )
    }

    fun loadHistoryIfNeeded() {
        // A goal with id 0 has not been saved yet, so there is no history to fetch.
        if (!goal.isNewGoal) {
            historyDisposable?.dispose()
            historyDisposable = measurementGoalRepo.getMeasurementGoalHistory(user, goal)
                    .observeOn(AndroidSchedulers.mainThread())
                    .actionCounter(serialCounter)
                    .subscribe(
                            {
                                history = it ?: emptyList()
                                // The history is sorted before it is shown, so the view receives
                                // records in the comparator's order.
                                Collections.sort(history, historyComparator);
                                view?.showHistory(buildViewModel())
                            },
                            { view?.showError(ServiceError(ServiceError.Type.Saving, it)) }
                    )
        }
    }

    fun saveGoal() {
        view?.renderGoal(buildViewModel())
        // The branches are checked in order. For example, id 0 gives CREATED even if the value
        // changed. Id 5 with currentValue 82, against 80 when the screen opened, gives PROGRESSED.
        // The same value gives UPDATED.
        val goalEditStatus = when {
            goal.isNewGoal -> Analytics.GoalStatus.CREATED
            isGoalChanged -> Analytics.GoalStatus.PROGRESSED
            else -> Analytics.GoalStatus.UPDATED
        }
        val completable: Completable
        val tasks = mutableListOf<Completable>()
        if (goal.isSystemGoal) {
            // For a system goal that is new or changed, the goal and its measurements are saved
            // together; otherwise only the goal is saved.
            completable = if (goal.isNewGoal || isGoalChanged) {
                measurementGoalRepo.saveMeasurementGoalAndMeasurements(goal, user, goalEditStatus)
            } else {
                measurementGoalRepo.saveMeasurementGoal(goal, user, goalEditStatus)
            }
        } else {
            // An existing goal with a changed value is saved with a new value record built from
            // the user id, goal id and current value. A new goal has id 0, so it is saved alone.
            if (!goal.isNewGoal && isGoalChanged) {
                val newValue = MeasurementGoalValue.Builder()
                        .setUserId(user.id)
                        .setGoalId(goal.id)
                        .setValue(goal.currentValue)
                        .build()
                completable = measurementGoalRepo.saveMeasurementGoalWithValue(goal, newValue, user, goalEditStatus)
            } else {
                completable = measurementGoalRepo.saveMeasurementGoal(goal, user, goalEditStatus)
            }
        }
        tasks.add(completable)
        // Refreshes the user's info and goals after the save; ignoreElement drops the returned
        // value.
        tasks.add(userRepo.getUserInfoWithGoals(user.id).ignoreElement())

        // concat runs the save first and the user refresh after it; onGoalSaved fires only if
        // both succeed.
        Completable.concat(tasks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(serialCounter)
                .subscribe(
                        { view?.onGoalSaved() },
                        { view?.showError(ServiceError(ServiceError.Type.Saving, it)) }
                )
    }

    fun deleteGoal() {
        // A successful delete also ends in onGoalSaved, so the view handles saving and deleting
        // the same way.
        measurementGoalRepo.deleteMeasurementGoal(goal, user)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(serialCounter)
                .subscribe(
                        { view?.onGoalSaved() },
                        { view?.showError(ServiceError(ServiceError.Type.Saving, it)) }
                )
    }

    fun showGoalDetails() {
        view?.showGoalDetailsView(buildViewModel())
    }

    fun confirmDeleteGoal() {
        view?.showDeleteConfirmationDialog()
    }

    fun setGoalDate(newGoalDate: LocalDate) {
        // The view is rendered before the new date is set, and then shown again with the updated
        // goal.
        refreshGoal()
        goal.goalDate = newGoalDate
        view?.showGoal(buildViewModel())
    }

    fun showGoalEditor() {
        view?.showGoalEditorView(buildViewModel())
    }

    private fun buildViewModel(): ManageMeasurementGoalVM {
        // isEditable is passed on as the view model's isClientData.
        return ManageMeasurementGoalVM(goal, history, isEditable)
    }

    /**
     * True only for a coach viewing another user's goal; a coach viewing their own goal gets
     * false.
     */
    val isEditable: Boolean
        get() = (userSession.isCoach && userSession.getUser() != user)

    /**
     * Only currentValue counts as a change, so changing goalDate alone leaves this false and
     * saveGoal reports UPDATED.
     */
    val isGoalChanged: Boolean
        get() = editedGoal.currentValue != goal.currentValue

    interface View : MvpView {
        fun showGoal(goalVM: ManageMeasurementGoalVM)
        fun showDeleteConfirmationDialog()
        fun onGoalSaved()
        fun showError(error: ServiceError)
        fun hideLoading()
        fun showLoading()
        fun renderGoal(goalVM: ManageMeasurementGoalVM)
        fun showGoalEditorView(goalVM: ManageMeasurementGoalVM)
        fun showProgress()
        fun hideProgress()
        fun showGoalDetailsView(goalVM: ManageMeasurementGoalVM)
        fun showHistory(goalVM: ManageMeasurementGoalVM)
    }
}

/**
 * Id 0 marks a goal that has not been saved; every branch in saveGoal and the history load depends
 * on this.
 */
val MeasurementGoal.isNewGoal: Boolean
    get() = id == 0

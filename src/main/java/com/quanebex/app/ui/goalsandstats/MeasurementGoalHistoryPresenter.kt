/*
 * Shows one measurement goal and its history records, starting with the records it was built with
 * and replacing them with freshly loaded, sorted ones. Attaching a view triggers a load from
 * MeasurementGoalRepo, and results are delivered on the main thread. An ActionCounter turns the
 * load's start and end into loading indicator calls on whichever view is attached at that moment.
 * Updating the goal only redraws it; history for the new goal is fetched on the next attach.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.MeasurementGoalRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections

class MeasurementGoalHistoryPresenter(
    private val user: User,
    var measurementGoal: MeasurementGoal,
    var historyRecords: List<MeasurementGoalHistoryRecord>,
    private val measurementGoalRepo: MeasurementGoalRepo
) : MvpPresenter<MeasurementGoalHistoryPresenter.View>() {

    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun showError(error: ServiceError)
        fun showContent()
        fun showMeasurementGoal(measurementGoal: MeasurementGoal)
        fun showHistory(historyRecords: List<MeasurementGoalHistoryRecord>)
    }

    private val recordComparator = HistoryRecordComparator()
    private var historyDisposable: Disposable? = null
    /**
     * The callbacks use safe calls because a load can start or finish while no view is attached.
     */
    private val actionCounter = ActionCounter(
        { view?.showLoading() },
        { view?.hideLoading() }
    )

    private fun loadHistory() {
        // Cancels any earlier load so only the latest subscription can overwrite historyRecords.
        historyDisposable?.dispose()
        historyDisposable = measurementGoalRepo.getMeasurementGoalHistory(user, measurementGoal)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { actionCounter.actionStarted() }
            .doFinally { actionCounter.actionStopped() }
            .subscribe(
                {
                    // A null result counts as no history; the list is then sorted in place with
                    // the comparator before it is shown.
                    historyRecords = it ?: emptyList()
                    Collections.sort(historyRecords, recordComparator)
                    view?.showHistory(historyRecords)
                },
                {
                    view?.showError(
                        ServiceError(
                            ServiceError.Type.Saving,
                            it
                        )
                    )
                }
            )
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        loadHistory()
        view.showMeasurementGoal(measurementGoal)
        view.showHistory(historyRecords)
        view.showContent()
    }

    fun updateMeasurementGoal(measurementGoal: MeasurementGoal) {
        this.measurementGoal = measurementGoal
        view?.showMeasurementGoal(measurementGoal)
    }
}

/*
 * Drives the scan results screen by keeping an immutable ScreenVM, replacing it with copies and
 * pushing it to the attached view. Attaching loads body compositions cache-first, while refresh
 * skips the cache. Load progress toggles the loading flag, and onPause cancels pending loads.
 * Choosing a chart type logs analytics but redraws only on change.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.EvoltRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class EvoltScanResultsPresenter(private val model: EvoltScanResultsModel,
                                val userSession: UserSession,
                                private val evoltRepo: EvoltRepo,
                                val analytics: Analytics)
    : MvpPresenter<EvoltScanResultsPresenter.View>() {

    interface View : MvpView {
        fun showState(screenVm: ScreenVM)
        fun showChartType(screenVm: ScreenVM)
    }

    /**
     * Its two callbacks set isLoading true and false; the actionCounter operator in
     * fetchEvoltDataSet is what invokes them.
     */
    private val actionCounter = ActionCounter({ updateLoading(true) }, { updateLoading(false) })
    private val disposables = CompositeDisposable()
    private var screenVm = ScreenVM(currentBodyComposition = model.bodyComposition)

    private fun updateLoading(isLoading: Boolean) {
        screenVm = screenVm.copy(isLoading = isLoading)
        // With no view attached the state is only stored; onAttachView replays it.
        view?.showState(screenVm)
    }

    private fun fetchEvoltDataSet(withCache: Boolean) {
        val cachePolicy = if (withCache) CachePolicy.CACHED_PREFERRED else CachePolicy.CACHED_NEVER
        val sub = evoltRepo.bodyCompositions(userSession.userId, 1, cachePolicy = cachePolicy)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(
                        onError = { error -> screenVm = screenVm.copy(error = error) },
                        onSuccess = {
                            screenVm = screenVm.copy(bodyCompositions = it.filter {
                                // Keeps scans created up to and including the current scan at
                                // millisecond precision: an equal timestamp passes, one 1 ms later
                                // fails.
                                it.createdDateTime.minusMillis(1).isBefore(screenVm.currentBodyComposition.createdDateTime)
                            }.sortedBy { it.createdDateTime },
                                    error = null)

                            analytics.logEvent(AnalyticsEvent.evoltDataView(ChartType.WEIGHT, userSession.clubId))
                        })
        // Tracked so onPause can cancel an in-flight load.
        disposables.add(sub)
    }

    fun refresh() {
        fetchEvoltDataSet(false)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Re-sends the current loading state to the new view before starting a cache-preferred
        // fetch.
        updateLoading(screenVm.isLoading)
        fetchEvoltDataSet(true)
    }

    override fun onPause() {
        // clear disposes pending loads but leaves the container reusable for later fetches.
        disposables.clear()
    }

    fun selectChartType(chartType: ChartType) {
        analytics.logEvent(AnalyticsEvent.evoltDataView(chartType, userSession.clubId))

        // Repeated selections are still logged but do not redraw the view.
        if (screenVm.chartType == chartType) {
            return
        }

        screenVm = screenVm.copy(chartType = chartType)
        view?.showChartType(screenVm)
    }

}

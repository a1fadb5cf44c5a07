/*
 * Loads today's Google Fit history and pushes it to the view as an immutable HealthMetricsVM,
 * replacing the whole model with copy on every change. On first attach it either fetches or asks
 * for permission, depending on whether Fit is connected, and every attach re-renders. Each fetch
 * passes through the action counter, which flips isLoading and shows or hides the spinner.
 * Subscriptions live in one CompositeDisposable that is cleared on pause.
 */
package com.quanebex.app.ui.healthmetrics

import com.quanebex.app.domain.GoogleFitRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime

class HealthMetricsPresenter(private val googleFitRepo: GoogleFitRepo,
                             private val googleFitWrapper: GoogleFitWrapper)
    : MvpPresenter<HealthMetricsPresenter.View>() {

    /**
     * Replaced rather than mutated, so each showMetrics call receives a snapshot.
     */
    private var viewModel = HealthMetricsVM()

    private val actionCounter = ActionCounter(::showLoadingState, ::hideLoadingState)

    private var disposables = CompositeDisposable()

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        view.run {
            // The connection check runs only on the first attach; later attaches, such as after a
            // view recreation, just render the current model.
            if (isFirstAttach()) {
                if (googleFitWrapper.isFitConnected()) {
                    fetchHealthMetrics()
                } else {
                    requestGoogleFitPermission()
                }
            }
            renderViewModel()
        }
    }

    private fun renderViewModel() {
        view?.showMetrics(viewModel)
    }

    private fun showLoadingState() {
        viewModel = viewModel.copy(isLoading = true)
        view?.showLoading()
    }

    private fun hideLoadingState() {
        viewModel = viewModel.copy(isLoading = false)
        view?.hideLoading()
    }

    fun retryFetch() {
        fetchHealthMetrics()
    }

    fun requestGoogleFitPermission() {
        view?.showGoogleFitPermissionPrompt()
    }

    fun fetchHealthMetrics() {
        // Reads day data for the current moment and observes on the main thread, so the loading
        // callbacks and view updates run there.
        disposables.add(googleFitRepo.readHistoryDayData(DateTime())
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy({
                    // The error is stored but not rendered, so the view keeps whatever metrics it
                    // last showed.
                    viewModel = viewModel.copy(error = it)
                }, {
                    // Success clears any earlier error and renders at once.
                    viewModel = viewModel.copy(healthMetrics = it, error = null)
                    renderViewModel()
                }))
    }

    fun refresh() {
        fetchHealthMetrics()
    }

    override fun onPause() {
        // clear disposes any in-flight fetch but keeps the container usable, so later refresh or
        // retry calls can still add subscriptions; nothing restarts the fetch on resume.
        disposables.clear()
    }

    interface View : MvpView {
        fun showMetrics(viewModel: HealthMetricsVM)
        fun showLoading()
        fun hideLoading()
        fun showGoogleFitPermissionPrompt()
    }
}

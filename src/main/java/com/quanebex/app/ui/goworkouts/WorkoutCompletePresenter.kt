/*
 * Drives the screen shown after a workout ends. On an attach before any update has begun, it sends
 * the finished content item and its history to the repository for the current user. When that
 * succeeds it logs a completion analytics event; when it fails it shows an error. Every attach
 * renders a view model built from the same model data, and retry reissues the update.
 */
package com.quanebex.app.ui.goworkouts

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class WorkoutCompletePresenter(
    private val userSession: UserSession,
    private val workoutsRepo: WorkoutsRepo,
    val analytics: Analytics,
    private val model: WorkoutCompleteModel
) : MvpPresenter<WorkoutCompletePresenter.View>() {

    /**
     * Set once the first update begins and never cleared, so later attaches do not resend the
     * update; only retryUpdateContent repeats it.
     */
    private var contentUpdateStarted = false

    /**
     * Given two callbacks that show the first and second blocked alerts, and wired into each
     * update stream through the actionCounter operator.
     */
    private val actionCounter =
        ActionCounter({ notifyFirstBlocked() }, { notifySecondBlocked() })

    private var disposables = CompositeDisposable()

    /**
     * Built once from the model's item and history and never replaced here, so each render shows
     * this same state.
     */
    private var viewModel = WorkoutCompleteVM(
        contentItem = model.contentItem,
        adherence = model.historyContent
    )

    interface View : MvpView {
        fun showCongratulations()
        fun showViewModel(viewModel: WorkoutCompleteVM)
        fun showUpdateError()
        fun showFirstBlockedAlert()
        fun showSecondBlockedAlert()
        fun showDetails()
    }

    /**
     * The started flag is set before subscribing. Results are observed on the main thread, and the
     * view may be detached, hence the null-safe view calls.
     */
    private fun updateContentItem(contentItem: ContentItem, historyContent: HistoryContent) {
        contentUpdateStarted = true
        disposables.add(
            workoutsRepo.updateContent(userSession.userId, contentItem, historyContent)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(
                    onError = { view?.showUpdateError() },
                    onSuccess = {
                        analytics.logEvent(
                            AnalyticsEvent.workoutCompleted(
                                contentItem.contentId.toString(),
                                contentItem.contentName,
                                "Go Workout Complete Screen"
                            )
                        )
                    }
                )
        )
    }

    private fun renderViewModel() {
        view?.showViewModel(viewModel)
    }

    fun onDetailsClicked() {
        view?.showDetails()
    }

    /**
     * Goes straight to the update path without checking the started flag, so each call issues a
     * new request.
     */
    fun retryUpdateContent() {
        updateContentItem(model.contentItem, model.historyContent)
    }

    private fun notifyFirstBlocked() {
        view?.showFirstBlockedAlert()
    }

    private fun notifySecondBlocked() {
        view?.showSecondBlockedAlert()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        if (!contentUpdateStarted) {
            updateContentItem(model.contentItem, model.historyContent)
        }
        // Congratulations appear only when isFirstAttach() is true, while the view model below is
        // rendered on every attach.
        if (isFirstAttach()) {
            view.showCongratulations()
        }
        renderViewModel()
    }
}

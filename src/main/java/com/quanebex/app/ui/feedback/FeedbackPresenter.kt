/*
 * Presenter for the feedback screen. loadClubs fetches clubs for the feedback's state, and
 * sendFeedback posts the feedback for its club; both observe results on the main thread. Each
 * request bumps a shared ActionCounter when subscribed and after it terminates, and the counter's
 * callbacks show or hide the view's progress. Results and errors reach the view only while one is
 * attached.
 */
package com.quanebex.app.ui.feedback

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.Feedback
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.FeedbackRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedbackPresenter(
        private val feedbackRepo: FeedbackRepo,
        private val clubRepo: ClubRepo,
        private val analytics: Analytics
) : MvpPresenter<FeedbackPresenter.View>() {

    fun loadClubs(feedback: Feedback?) {
        val state = feedback?.state
        // A null or blank state starts no request, so no progress is shown and no error can
        // appear.
        if (!state.isNullOrBlank()) {
            clubRepo.getClubsByState(state)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { actionCounter.actionStarted() }
                    .doAfterTerminate { actionCounter.actionStopped() }
                    .subscribe({
                        // Loaded clubs are not used here
                    }, {
                        // Load failures are reported with the Reading type, while send failures
                        // use Saving.
                        view?.showError(ServiceError(ServiceError.Type.Reading, it))
                    })
        }
    }

    /**
     * Callbacks go through view, so they do nothing while no view is attached.
     */
    private val actionCounter = ActionCounter({
        view?.showProgress()
    }, {
        view?.hideProgress()
    })

    /**
     * super runs first so the view is attached before the counter dispatches its listener, which
     * is the point when its callbacks can reach a view.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        actionCounter.dispatchListener()
    }

    fun sendFeedback(feedback: Feedback) {
        feedbackRepo.sendFeedback(feedback.club.id, feedback)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { actionCounter.actionStarted() }
                .doAfterTerminate { actionCounter.actionStopped() }
                .subscribe({
                    // A success logs the plain send event; a failure logs the variant that carries
                    // the error.
                    analytics.logEvent(AnalyticsEvent.sendFeedback())
                    view?.showFeedbackSent()
                }, { error ->
                    analytics.logEvent(AnalyticsEvent.sendFeedback(error))
                    view?.showError(ServiceError(ServiceError.Type.Saving, error))
                })
    }

    interface View : MvpView {
        fun showFeedbackSent()
        fun showError(error: ServiceError)
        fun showProgress()
        fun hideProgress()
    }
}

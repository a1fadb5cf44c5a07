/*
 * Loads the booking URL once for each presenter and tells the view to open it, show a missing-link
 * error, or show a service error. An ActionCounter brackets the request with showSpinWait and
 * hideSpinWait. On each attach the counter replays its state, so a re-attached view shows the
 * spinner only while the request is still running.
 */
package com.quanebex.app.ui.selecttraining

import android.annotation.SuppressLint
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.UserSettingsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.isValidUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class SelectTrainingWebManagerPresenter(
    private val userSession: UserSession,
    private val userSettingsRepo: UserSettingsRepo
) : MvpPresenter<SelectTrainingWebManagerPresenter.View>() {

    interface View : MvpView {
        fun showNoLinkError()
        fun openLink(link: String)
        fun showServiceError(error: ServiceError)
        fun showSpinWait()
        fun hideSpinWait()

    }

    /**
     * The first lambda runs when counted work starts and the second when it ends. The ?. calls
     * drop the update when no view is attached.
     */
    private val serialActionCounter = ActionCounter(
        { view?.showSpinWait() },
        { view?.hideSpinWait() }
    )


    /**
     * The returned Disposable is not kept, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun fetchAndOpenBookingUrl() {
        userSettingsRepo.getBookingUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(serialActionCounter)
            .subscribeBy(
                onError = { err -> view?.showServiceError(ServiceError(ServiceError.Type.Reading, err)) },
                onSuccess = { bookingUrl ->
                    if (bookingUrl.isValidUrl())
                        bookingUrl?.let { view?.openLink(it) }
                    else
                        view?.showNoLinkError()
                }
            )
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Pushes the counter's current state to the newly attached view, so its spinner matches a
        // request that may still be in flight.
        serialActionCounter.dispatchListener()
        // Fetching only on the first attach stops a re-attach, such as after a configuration
        // change, from loading and opening the link again.
        if (isFirstAttach()) {
            fetchAndOpenBookingUrl()
        }
    }
}

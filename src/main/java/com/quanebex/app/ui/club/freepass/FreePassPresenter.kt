/*
 * Sends a free-pass request through the club repository and reports the outcome to the attached
 * view and to analytics. Results are observed on the Android main thread. The view's blocking wait
 * is shown on subscribe and cleared when the request ends, whether it succeeds or fails.
 */
package com.quanebex.app.ui.club.freepass

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.FreePass
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers

class FreePassPresenter(private val clubRepo: ClubRepo,
                        private val analytics: Analytics) : MvpPresenter<FreePassPresenter.View>() {

    fun submitFreePass(freePass: FreePass) {
        // The request targets the pass's own club id. Because view is nullable, a detached view
        // only skips the UI updates, and analytics is still logged.
        clubRepo.requestFreePass(freePass.club.id, freePass)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setBlockingWait(true) }
                .doFinally { view?.setBlockingWait(false) }
                .subscribe({
                    analytics.logEvent(AnalyticsEvent.requestFreePass())
                    view?.showSuccess()
                },
                        {
                            analytics.logEvent(AnalyticsEvent.requestFreePass(it))
                            view?.showError(ServiceError(ServiceError.Type.Saving, it))
                        })
    }

    interface View : MvpView {
        fun showError(error: ServiceError)
        fun setBlockingWait(showBlockingWait: Boolean)
        fun showSuccess()
    }
}

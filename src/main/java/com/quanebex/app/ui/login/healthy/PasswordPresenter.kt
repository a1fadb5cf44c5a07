/*
 * Drives the forgot-password screen: it pre-fills the email on the first attach and sends a reset
 * request through LoginRepo. Each request is added to disposables, observed on the Android main
 * thread and wrapped by actionCounter, whose two callbacks show and hide a blocking wait on the
 * view. onPause clears disposables, so a request still in flight is cancelled and its result never
 * reaches the view. Both completion and a ResetPasswordError end in showResetSuccess, but only
 * completion logs the forgot-password analytics event.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.ResetPasswordError
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class PasswordPresenter(private val loginRepo: LoginRepo, private val analytics: Analytics, private val email: String?) :
        MvpPresenter<PasswordPresenter.View>() {

    /**
     * The first callback shows the blocking wait and the second hides it; view?. makes both do
     * nothing while no view is attached.
     */
    private val actionCounter: ActionCounter = ActionCounter(
            { view?.showBlockingWait(true) },
            { view?.showBlockingWait(false) })

    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Only the email is read from this state, and the shown code never replaces it after
     * construction.
     */
    private var state: PasswordVM = PasswordVM(email)

    override fun onPause() {
        disposables.clear()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        state.email?.let {
            // Example: a blank or whitespace-only email becomes null, so nothing is shown; on any
            // attach after the first, the email is not sent again.
            val email = if (isFirstAttach() && it.isNotBlank()) it else null
            email?.let {
                view.showEmail(it)
            }
        }
    }

    fun resetPassword(email: String) {
        this.disposables.add(this.loginRepo.resetPasswordAfa(email)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(this.actionCounter)
                .subscribeBy(onError = { error ->
                    when (error) {
                        is ResetPasswordError -> {
                            view?.showResetSuccess()
                        }
                        else -> view?.showError(ServiceError(ServiceError.Type.Saving, error))
                    }
                }, onComplete = {
                    analytics.logEvent(AnalyticsEvent.forgotPassword())
                    view?.showResetSuccess()
                }))

    }

    /**
     * showBlockingWait is driven only by actionCounter, which passes true when a request starts
     * and false when it ends.
     */
    interface View : MvpView {
        fun showEmail(email: String)
        fun showResetSuccess()
        fun showBlockingWait(showBlockingWait: Boolean)
        fun showError(error: ServiceError)
    }

}

/*
 * Sends a password-reset request through LoginRepo and maps the outcome onto its View. The view
 * shows a blocking wait while the request runs, a reset-specific or generic service error on
 * failure, and a success message plus an analytics event on completion.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.ResetPasswordError
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class PasswordPresenter(private val loginRepo: LoginRepo, private val analytics: Analytics) :
    MvpPresenter<PasswordPresenter.View>() {

  interface View : MvpView {
    fun setBlockingWaitVisible(showBlockingWait: Boolean)
    fun showServiceError(error: ServiceError)
    fun showResetPasswordError()
    fun showResetSuccess()

  }

  /**
   * Given one lambda that shows the blocking wait and one that hides it; while view is null,
   * neither has any effect.
   */
  val actionCounter = ActionCounter(
      { view?.setBlockingWaitVisible(true) },
      { view?.setBlockingWaitVisible(false) }
  )

  fun resetPassword(email: String) {

    // Results are delivered on the main thread. doFinally stops the counter after either outcome
    // or on disposal. Errors other than ResetPasswordError are wrapped as a Saving ServiceError.
    loginRepo.resetPassword(email)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { actionCounter.actionStarted() }
        .doFinally { actionCounter.actionStopped() }
        .subscribeBy(
            onError = {
              when (it) {
                is ResetPasswordError -> view?.showResetPasswordError()
                else -> view?.showServiceError(ServiceError(ServiceError.Type.Saving, it))
              }
            },
            onComplete = {
              analytics.logEvent(AnalyticsEvent.forgotPassword())
              view?.showResetSuccess()
            }
        )
  }
}

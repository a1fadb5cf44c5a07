/*
 * Connects the login screen to the login, auto-login and analytics services, and passes their
 * results back to an attachable view. Both login paths run on the main thread and pass through a
 * shared ActionCounter, which shows and hides a blocking wait. Attaching a view can start an
 * auto-login when an account is saved. Results and errors are sent through the nullable view, so a
 * detached view simply misses them.
 */
package com.quanebex.app.ui.login

import android.content.SharedPreferences
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.LoginException
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.ui.framework.isNoNetworkConnection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class LoginPresenter(
    private val loginManager: LoginManager,
    private val preferences: SharedPreferences,
    private val loginRepo: LoginRepo,
    private val isOnlyLoginAction: Boolean,
    private val analytics: Analytics
) : MvpPresenter<LoginPresenter.View>() {
  /**
   * Both callbacks go through the nullable view, so toggling the blocking wait while detached has
   * no effect.
   */
  private val actionCounter = ActionCounter({ view?.setBlockingWaitVisible(true) },
      { view?.setBlockingWaitVisible(false) })

  fun onEmailLoginClicked() {
    view?.showEmailLoginForm()
  }

  fun onPrivacyPolicyClicked() {
    view?.showPrivacyPolicyScreen()
  }

  fun autoLoginIfSaved() {
    if (loginManager.hasAccount()) {
      performAutoLogin()
    }
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)
    // Re-attaching while the counter is busy does not start a second auto-login; only the first
    // attach, or an idle counter, triggers one.
    if (loginManager.hasAccount() && (isFirstAttach() || actionCounter.isIdle)) {
      performAutoLogin()
    }

    // Called on every attach, after any auto-login has been subscribed.
    actionCounter.dispatchListener()
  }

  val lastLoggedInEmail: String?
    get() {
      // A saved account wins; otherwise the stored email is used, and this is the empty string
      // when nothing was stored.
      return if (loginManager.hasAccount()) loginManager.getUserName() else preferences.getString(
          "last_loggedin_email", "")
    }

  fun login(username: String, password: String, appVersion: String) {
    // isOnlyLoginAction is passed as isWaitFullLogin, so the same flag drives both this call and
    // autoLogin.
    loginRepo.login(username, password, isWaitFullLogin = isOnlyLoginAction)
        .observeOn(AndroidSchedulers.mainThread())
        .actionCounter(actionCounter)
        .subscribeBy(
            onError = {
              if (it.isNoNetworkConnection()) {
                // A lost connection is shown as a Saving service error here, while auto-login
                // shows the plain network error instead.
                view?.showServiceError(
                    ServiceError(ServiceError.Type.Saving, it))
              } else when (it) {
                is LoginException -> {
                  // Invalid credentials get both the specific message and the general login error;
                  // other LoginException types get only the latter, and errors of any other type
                  // show nothing.
                  if (it.type == LoginException.ErrorType.INVALID_ERROR) {
                    view?.showInvalidCredentialsError()
                  }
                  view?.showLoginError(it)
                }
              }
            },
            onSuccess = { user ->
              analytics.logEvent(AnalyticsEvent.consentCaptured(
                  user.id.toString(),
                  appVersion))
              view?.onLoginSucceeded(user, false)
            }
        )
  }

  fun onCcpaClicked() {
    view?.showCcpaScreen()
  }

  fun onForgotPasswordClicked() {
    view?.showForgotPasswordScreen()
  }

  fun onTermsClicked() {
    view?.showTermsScreen()
  }

  fun onFeedbackClicked() {
    view?.showFeedbackScreen()
  }

  /**
   * Same pipeline as login, but it needs no credentials and logs no consent event on success.
   */
  private fun performAutoLogin() {
    loginRepo.autoLogin(isOnlyLoginAction)
        .observeOn(AndroidSchedulers.mainThread())
        .actionCounter(actionCounter)
        .subscribeBy(
            onError = {
              if (it.isNoNetworkConnection()) {
                view?.showNetworkError()
              } else when (it) {
                is LoginException -> view?.showLoginError(it)
              }
            },
            onSuccess = { user ->
              view?.onLoginSucceeded(user, false)
            }
        )
  }

  /**
   * The presenter calls only these methods, and always through the nullable view reference.
   */
  interface View : MvpView {
    fun showFeedbackScreen()

    fun showTermsScreen()

    fun showPrivacyPolicyScreen()

    fun showEmailLoginForm()

    fun showForgotPasswordScreen()

    fun showInvalidCredentialsError()

    fun showNetworkError()

    fun showLoginError(loginException: LoginException)

    fun showServiceError(error: ServiceError)

    fun showCcpaScreen()

    fun setBlockingWaitVisible(showBlockingWait: Boolean)

    fun onLoginSucceeded(user: User, isNewUserCreated: Boolean)
  }
}

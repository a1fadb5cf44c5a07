/*
 * Drives the login screen through two paths that both call LoginRepo and deliver on the main
 * thread: on attach it may start an automatic login for a stored account, and login() submits
 * typed credentials. Results and errors go to the View. One ActionCounter tracks every request;
 * its callbacks toggle the progress indicator, and its idle state decides whether reattaching
 * starts another auto-login. The remaining methods only forward navigation requests, and every
 * view call uses view?, so nothing happens while no view is set.
 */
package com.quanebex.app.ui.login.healthy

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

class LoginPresenter(private val loginManager: LoginManager,
                     private val preferences: SharedPreferences,
                     private val loginRepo: LoginRepo,
                     private val isOnlyLoginAction: Boolean,
                     private val analytics: Analytics) : MvpPresenter<LoginPresenter.View>() {

    /**
     * Both login paths attach to this counter through the actionCounter() operator; its first
     * callback shows progress and its second hides it.
     */
    private val actionCounter = ActionCounter({ view?.showProgress(true) }, { view?.showProgress(false) })

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Auto-login needs a stored account, and on a later attach it runs only when no tracked
        // request is pending, so returning to the screen mid-login does not start a second one.
        if (loginManager.hasAccount() && (isFirstAttach() || actionCounter.isIdle)) {
            autoLogin()
        }
        updateCcpaLinkVisibility()

        // Runs last, after autoLogin may already have added a request to the counter.
        actionCounter.dispatchListener()
    }

    private fun autoLogin() {
        loginRepo.autoLogin(isOnlyLoginAction)
                .observeOn(AndroidSchedulers.mainThread()).actionCounter(actionCounter).subscribeBy(
                        onSuccess = { user -> view?.onLoginSuccess(user, false) },
                        onError = { error ->
                            when {
                                error.isNoNetworkConnection() -> view?.showConnectionError()
                                // Errors that are neither offline nor a LoginException reach no
                                // view method.
                                error is LoginException -> view?.showLoginError(error)
                            }
                        }
                )
    }

    /**
     * Picks the prefill email by precedence: a non-empty passed email, else the stored account's
     * user name, else the saved last email with "" as default. For example, a null email and no
     * account give the saved value.
     */
    fun resolveExistingEmail(existingEmail: ExistingEmail): String? = when {
        !existingEmail.email.isNullOrEmpty() -> existingEmail.email
        loginManager.hasAccount() -> loginManager.getUserName()
        else -> preferences.getString("last_loggedin_email", "")
    }

    /**
     * Attempt to login via basic credentials
     */
    fun login(username: String, password: String, appVersion: String) {
        // isWaitFullLogin uses the same module flag that autoLogin passes.
        loginRepo.login(username = username, password = password, isWaitFullLogin = isOnlyLoginAction)
                .observeOn(AndroidSchedulers.mainThread()).actionCounter(actionCounter).subscribeBy(
                        onSuccess = {
                            analytics.logEvent(AnalyticsEvent.consentCaptured(it.id.toString(), appVersion))
                            view?.onLoginSuccess(it, false)
                        },
                        onError = { error ->
                            when {
                                // On success, the consent event is logged with the user id and
                                // appVersion before the view is told. Being offline here shows a
                                // Saving ServiceError, where autoLogin calls showConnectionError
                                // instead.
                                error.isNoNetworkConnection() -> view?.showServiceError(ServiceError(ServiceError.Type.Saving, error))
                                error is LoginException -> {
                                    // Invalid credentials call showInvalidCredentials and then
                                    // showLoginError as well.
                                    if (error.type == LoginException.ErrorType.INVALID_ERROR) {
                                        view?.showInvalidCredentials()
                                    }
                                    view?.showLoginError(error)
                                }
                            }
                        }
                )
    }


    fun showCcpa() {
        view?.showCcpaScreen();
    }

    fun showTerms() {
        view?.showTermsScreen()
    }

    fun showFeedback() {
        view?.showFeedbackScreen()
    }

    fun showPrivacyPolicy() {
        view?.showPrivacyPolicyScreen()
    }

    interface View : MvpView {
        fun showProgress(showBlockingWait: Boolean)

        fun onLoginSuccess(user: User, isNewUserCreated: Boolean)

        fun showInvalidCredentials()

        fun showConnectionError()

        fun showPrivacyPolicyScreen()

        fun showTermsScreen()

        fun showFeedbackScreen()

        fun showCcpaScreen()

        fun showLoginError(loginException: LoginException)

        fun showServiceError(error: ServiceError)

        fun showForgotPasswordScreen()

        fun updateCcpaLinkVisibility()
    }

    private fun updateCcpaLinkVisibility() {
        view?.updateCcpaLinkVisibility()
    }

    /**
     * Unlike onAttachView, this checks only for an account, so it can start a login while another
     * is still pending.
     */
    fun autoLoginIfLoggedIn() {
        if (loginManager.hasAccount()) {
            autoLogin()
        }
    }

    fun showForgotPassword() {
        view?.showForgotPasswordScreen()
    }
}

/*
 * Runs the sign-up step of the login flow. It builds a UserToLink from the stored member's names
 * and keyfob plus the typed email, password and timezone, then asks UserRepo to create and link
 * the account. On success it logs in with the same credentials, logs a consent event and hands the
 * user to the view. A duplicate-username error gets its own event and message, and other errors
 * are stored in the view model. Loading state is kept in copies of CreateAccountVM and pushed to
 * the view from the ActionCounter callbacks.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.CreateUserErrorType
import com.quanebex.app.domain.CreateUserHttpException
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserToLink
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class CreateAccountPresenter(
    private val member: MemberToCreate,
    private val userRepo: UserRepo,
    private val loginRepo: LoginRepo,
    private val analytics: Analytics
) : MvpPresenter<CreateAccountPresenter.View>() {
    /**
     * Replaced by copies, never mutated; an error stored here reaches the view only when
     * renderState next runs.
     */
    private var viewModel = CreateAccountVM(member)
    /**
     * Holds the create-account subscription so onPause can drop it.
     */
    private var disposables = CompositeDisposable()

    /**
     * The first block marks the screen as loading and the second clears it. ActionCounter decides
     * when each one runs.
     */
    private val actionCounter = ActionCounter(
        {
            viewModel = viewModel.copy(isLoading = true)
            showLoading()
            renderState()
        },
        {
            viewModel = viewModel.copy(isLoading = false)
            hideLoading()
            renderState()
        }
    )

    /**
     * The view may be detached, and "?: Unit" keeps each helper returning Unit when it is.
     */
    private fun hideLoading() = view?.hideLoading() ?: Unit
    private fun showLoading() = view?.showLoading() ?: Unit
    private fun renderState() = view?.showViewModel(viewModel) ?: Unit

    /**
     * The consent event takes the logged-in user's id and the app version, then the view is told
     * about the user.
     */
    private fun login(email: String, password: String, appVersion: String) {
        loginRepo.login(email, password, isWaitFullLogin = true)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(
                        onError = { viewModel = viewModel.copy(error = it) },
                        onSuccess = {
                            analytics.logEvent(AnalyticsEvent.consentCaptured(it.id.toString(), appVersion))
                            view?.onLoginSuccess(it)
                        })
    }

    fun createAccountByEmailAndPassword(emailAddress: String, password: String, timezone: String, appVersion: String) {
        val member = viewModel.member
        // The names and keyfob come from the member given at construction, while the email comes
        // from the form, so an edited prefilled email wins.
        val userToLink = UserToLink(member.firstName, member.lastName, emailAddress, password, timezone, member.keyfob)
        userRepo.createAndLink(userToLink)
                .doOnSuccess { }
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(
                        onError = {
                            if (it is CreateUserHttpException && it.type == CreateUserErrorType.USERNAME_ALREADY_EXISTS) {
                                // Only a CreateUserHttpException of type USERNAME_ALREADY_EXISTS
                                // lands here, and the view model is left unchanged.
                                analytics.logEvent(AnalyticsEvent.signUp(Analytics.Error.DUPLICATE_EMAIL))
                                view?.showDuplicateEmailError()
                            } else {
                                viewModel = viewModel.copy(error = it)
                            }
                        },
                        onSuccess = { login(emailAddress, password, appVersion) })
                .apply { disposables.add(this) }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        viewModel.member.email?.let {
            // The email is prefilled only on the first attach and only when it is not blank, so
            // later attaches leave the field alone.
            if (isFirstAttach() && it.isNotBlank()) view.prefillEmail(it)
        }
    }

    fun onTermsClicked() {
        view?.showTermsScreen()
    }

    fun onPrivacyPolicyClicked() {
        view?.showPrivacyPolicyScreen()
    }


    override fun onPause() {
        // clear(), unlike dispose(), keeps the container usable for calls made after resuming.
        disposables.clear()
    }

    /**
     * Contract the presenter drives; every call goes through a nullable view reference except in
     * onAttachView.
     */
    interface View : MvpView {
        fun showViewModel(viewModel: CreateAccountVM)
        fun showDuplicateEmailError()
        fun prefillEmail(email: String)
        fun showLoading()
        fun hideLoading()
        fun onLoginSuccess(user: com.quanebex.app.api.models.User)
        fun showPrivacyPolicyScreen()
        fun showTermsScreen()
    }
}

/*
 * Drives the email verification screen by sending an EMAIL RequestCode through VerificationRepo
 * and showing the pending request when the reply status is "pending". Each request is wrapped by
 * the ActionCounter, whose lambdas flip isLoading, toggle the spinner and re-render. Subscriptions
 * share one CompositeDisposable that onPause clears.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.domain.RequestCode
import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.domain.VerificationType
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class VerifyByEmailPresenter(
    private val verificationRepo: VerificationRepo
) : MvpPresenter<VerifyByEmailPresenter.View>() {

    /**
     * Cleared rather than disposed in onPause, so the same container still accepts subscriptions
     * from later requests.
     */
    private val disposables = CompositeDisposable()

    private var viewModel = VerifyByEmailVM()

    /**
     * The first lambda marks loading and the second clears it; each replaces viewModel with a copy
     * before calling the view, and view? skips those calls while no view is attached.
     */
    private val actionCounter = ActionCounter(
        {
            viewModel = viewModel.copy(isLoading = true)
            showLoading()
            render()
        },
        {
            viewModel = viewModel.copy(isLoading = false)
            hideLoading()
            render()
        }
    )

    private fun showLoading() {
        view?.showLoading()
    }

    private fun render() {
        view?.render(viewModel)
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * linkMode is tested before relinkMode, so a mode with both flags set reports as linking.
     */
    fun getAnalyticsName(verifyUserMode: VerifyUserMode): String {
        return when {
            verifyUserMode.linkMode -> "Link Membership By Email"
            verifyUserMode.relinkMode -> "Relink Membership Verify By Email"
            else -> "Create Account Verify By Email"
        }
    }

    override fun onPause() {
        disposables.clear()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Runs after super so the view is already set when the counter's lambdas reach it through
        // view?.
        actionCounter.dispatchListener()
    }

    fun requestVerificationCode(emailAdress: String) {
        val requestCode = RequestCode(
            verificationType = VerificationType.EMAIL,
            recipient = emailAdress
        )

        // Observing on the main thread lets the callbacks below touch the view and viewModel.
        val single = verificationRepo.requestCode(requestCode)
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            single.actionCounter(actionCounter).subscribeBy(
                onSuccess = { response ->
                    when (response.status) {
                        "pending" -> {
                            view?.showPendingRequest(requestCode)
                        }
                        else -> {
                            // Any status other than "pending" is stored as a bare Exception in
                            // viewModel.
                            viewModel = viewModel.copy(error = Exception())
                        }
                    }
                },
                onError = { error ->
                    viewModel = viewModel.copy(error = error)
                }
            )
        )
    }

    interface View : MvpView {
        fun render(viewModel: VerifyByEmailVM)
        fun showPendingRequest(requestCode: RequestCode)
        fun showLoading()
        fun hideLoading()
    }

    companion object
}

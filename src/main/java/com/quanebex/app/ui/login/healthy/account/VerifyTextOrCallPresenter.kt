/*
 * Asks the verification repository to send a code to a phone number by text or call, and drives
 * the view through each request. Each request runs through an action counter whose first block
 * marks loading and shows progress, and whose second clears loading, hides progress and renders. A
 * failure is stored in the view model and a success calls the view back; pending requests are
 * cleared on pause.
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

class VerifyTextOrCallPresenter(
    private val verificationRepo: VerificationRepo,
    private val phoneNumber: String
) : MvpPresenter<VerifyTextOrCallPresenter.View>() {

    /**
     * Starts with no error and not loading; every change below assigns a copy.
     */
    private var viewModel = VerifyTextOrCallVM(phoneNumber)

    private var disposables = CompositeDisposable()

    private val actionCounter = ActionCounter({
        viewModel = viewModel.copy(isLoading = true)
        showLoading()
        updateView()
        // The render above dismissed the last error's snackbar; the error is dropped so that it is
        // not shown again when this request ends.
        viewModel = viewModel.copy(error = null)
    }, {
        viewModel = viewModel.copy(isLoading = false)
        hideLoading()
        updateView()
    })

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // The render calls go through view?. and do nothing while no view is attached, so the
        // counter's listener is dispatched again once one is.
        actionCounter.dispatchListener()
    }

    private fun showLoading() {
        view?.showProgress()
    }

    private fun hideLoading() {
        view?.hideProgress()
    }

    private fun updateView() {
        view?.renderViewModel(viewModel)
    }

    fun requestVerificationCode(requestCode: RequestCode) {
        // Results arrive on the main thread, where the view is touched. The error is only stored
        // here; it reaches the view on the next updateView, such as the one in the counter's
        // second block.
        disposables.add(verificationRepo.requestCode(requestCode)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeBy(
                onError = { error ->
                    viewModel = viewModel.copy(error = error)
                },
                onSuccess = {
                    view?.onRequestCodeSent(requestCode)
                }
            ))
    }

    fun getAnalyticsName(verifyUserMode: VerifyUserMode) =
        when {
            verifyUserMode.linkMode -> "Link Membership By Text or Call"
            verifyUserMode.relinkMode -> "Relink Membership Verify Text Or Call"
            else -> "Create Account Verify Text Or Call"
        }

    override fun onPause() {
        // clear cancels the pending requests but, unlike dispose, leaves the container usable for
        // requests made after resuming.
        disposables.clear()
    }

    interface View : MvpView {
        fun onRequestCodeSent(requestCode: RequestCode)
        fun showProgress()
        fun hideProgress()
        fun renderViewModel(viewModel: VerifyTextOrCallVM)
    }

    fun requestCallCode(phoneNumber: String) {
        requestVerificationCode(requestCode = RequestCode(VerificationType.CALL, phoneNumber))
    }

    fun requestSmsCode(phoneNumber: String) {
        requestVerificationCode(requestCode = RequestCode(VerificationType.SMS, phoneNumber))
    }
}

/*
 * Drives the account verification screen by showing the signed-in user's membership club and
 * asking the repository to send a verification code. Requests are observed on the Android main
 * thread and wrapped in the action counter, so the blocking wait is shown around them. Results are
 * passed to whichever view is attached at that moment. inputVm records the loading flag and the
 * last error. Subscriptions are collected in a composite that onPause clears.
 */
package com.quanebex.app.ui.evolt.account

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.RequestCode
import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.domain.VerificationType
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User

class EvoltVerifyAccountPresenter(
    private val userSession: UserSession,
    private val verificationRepo: VerificationRepo
) : MvpPresenter<EvoltVerifyAccountPresenter.View>() {

    interface View : MvpView {
        fun showMembership(user: User, club: Club)
        fun onCodeSent(email: String, phoneNumber: String)
        fun showError(error: ServiceError)
        fun showBlockingWait(showBlockingWait: Boolean)
    }

    private var disposables = CompositeDisposable()

    private var inputVm =
        EvoltAccountInputVM()

    /**
     * The first callback marks inputVm as loading and shows the blocking wait. The second callback
     * reverses both.
     */
    private val actionCounter = ActionCounter(
        {
            inputVm = inputVm.copy(isLoading = true)
            view?.showBlockingWait(true)
        },
        {
            inputVm = inputVm.copy(isLoading = false)
            view?.showBlockingWait(false)
        })

    /**
     * clear() disposes every pending request but leaves the composite usable, so calls made after
     * resuming can still add to it.
     */
    override fun onPause() {
        disposables.clear()
    }

    fun showMembership() {
        // Does nothing when no view is attached.
        view?.run {
            val user = userSession.requireUser()
            val club = userSession.requireUser().membership.club
            showMembership(
                user, club
            )
        }
    }

    fun sendVerificationCode(email: String, phoneNumber: String) {
        // Only the email is sent to the repository. The phone number is simply handed back to the
        // view on success.
        val request = RequestCode(VerificationType.EMAIL, email)
        val requestCodeSingle = verificationRepo.requestCode(request).observeOn(AndroidSchedulers.mainThread())
        disposables.add(requestCodeSingle.actionCounter(actionCounter).subscribeBy(
            onSuccess = { view?.onCodeSent(email, phoneNumber) },
            onError = {
                view?.showError(ServiceError(ServiceError.Type.Saving, it))
                inputVm = inputVm.copy(error = it)
            }
        ))
    }
}

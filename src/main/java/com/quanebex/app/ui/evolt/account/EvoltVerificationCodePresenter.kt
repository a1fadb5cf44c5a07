/*
 * Links the signed-in user's Evolt account by submitting a verification code, and can ask for that
 * code again by email. Each request is built from the fixed email and phone in verifyModel and the
 * user id from userSession. It is moved to the main thread, wrapped by the shared actionCounter so
 * the blocking wait shows while it runs, and kept in disposables. Results go to the attached View,
 * and failures are also copied into the private state.
 */
package com.quanebex.app.ui.evolt.account

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.EvoltHttpException
import com.quanebex.app.domain.EvoltRepo
import com.quanebex.app.domain.EvoltVerificationData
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

class EvoltVerificationCodePresenter(
    private val userSession: UserSession,
    private val verificationRepo: VerificationRepo,
    private val evoltRepo: EvoltRepo,
    private val verifyModel: EvoltAccountVerifyModel
) : MvpPresenter<EvoltVerificationCodePresenter.View>() {

    /**
     * These are the callbacks the presenter makes on the main thread. Every call goes through the
     * nullable view, so a result that arrives while no view is attached is dropped.
     */
    interface View : MvpView {
        fun onLinkSucceeded()
        fun showBlockingWait(showBlockingWait: Boolean)
        fun onMemberNotFound()
        fun showError(error: ServiceError)
    }

    /**
     * Its start and stop callbacks keep state.isLoading and the wait dialog in step. Both requests
     * share this one counter.
     */
    private val actionCounter = ActionCounter(
        startListener = {
            state = state.copy(isLoading = true)
            view?.showBlockingWait(true)
        },
        stopListener = {
            state = state.copy(isLoading = false)
            view?.showBlockingWait(false)
        }
    )

    private var disposables = CompositeDisposable()

    private var state = EvoltVerificationCodeVM()

    /**
     * clear() disposes any pending link or resend request but, unlike dispose(), leaves the
     * container usable, so submitCode and resendCode still work after the screen resumes.
     */
    override fun onPause() {
        disposables.clear()
    }


    /**
     * The code travels with verifyModel's email and phone. It is not checked here, so an empty
     * string is still sent.
     */
    fun submitCode(code: String) {
        disposables.add(
            evoltRepo
                .linkEvoltAccount(
                    userId = userSession.userId,
                    evoltVerificationData = EvoltVerificationData(
                        verificationCode = code,
                        evoltEmail = verifyModel.email,
                        evoltPhoneNumber = verifyModel.phoneNumber
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(
                    { throwable ->
                        if (throwable is EvoltHttpException.MemberNotFound) {
                            // A missing member is its own outcome: no error dialog is shown and
                            // state.error is left unchanged.
                            view?.onMemberNotFound()
                        } else {
                            view?.showError(ServiceError(ServiceError.Type.Saving, throwable))
                            state = state.copy(error = throwable)
                        }
                    },
                    {
                        view?.onLinkSucceeded()
                    }
                )
        )
    }

    /**
     * Asks for a fresh code by email only, sent to verifyModel.email. The success callback below
     * is empty.
     */
    fun resendCode() {
        disposables.add(
            verificationRepo.requestCode(
                RequestCode(
                    verificationType = VerificationType.EMAIL,
                    recipient = verifyModel.email
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(
                    /* onError = */ { error ->
                        view?.showError(ServiceError(ServiceError.Type.Saving, error))
                        state = state.copy(error = error)
                    },
                    /* onSuccess = */ {
                    }
                )
        )
    }


}

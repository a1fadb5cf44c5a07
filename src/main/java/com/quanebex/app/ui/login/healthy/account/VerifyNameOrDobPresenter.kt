/*
 * Sends a keyfob, last name and date of birth to VerificationRepo and turns the outcome into view
 * calls. The screen state is an immutable VerifyNameOrDobVM, and every change swaps in a copy. The
 * ActionCounter callbacks set and clear isLoading around each request. A success goes to a link
 * callback or a plain verified callback, depending on the mode. A failure either reveals the
 * keyfob field, shows an existing email or stores the error. Pausing clears the pending
 * subscriptions, and attaching a view calls dispatchListener on the counter.
 */
package com.quanebex.app.ui.login.healthy.account

import android.content.res.Resources
import com.quanebex.app.domain.ValidatedMember
import com.quanebex.app.domain.ValidationKeyfob
import com.quanebex.app.domain.VerificationErrorType
import com.quanebex.app.domain.VerificationHttpException
import com.quanebex.app.domain.VerificationRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.LocalDate

class VerifyNameOrDobPresenter constructor(
        private val verificationRepo: VerificationRepo,
        private val keyfob: String,
        private val verifyUserMode: VerifyUserMode
) : MvpPresenter<VerifyNameOrDobPresenter.View>() {
    /**
     * Seeded from the constructor arguments; later changes copy it, so verifyUserMode and, unless
     * a copy changes it, keyfob keep their initial values.
     */
    private var state: VerifyNameOrDobVM =
            VerifyNameOrDobVM(keyfob = keyfob, verifyUserMode = verifyUserMode)

    /**
     * The first not-found error sets showKeyfob and shows the field. The flag is never reset here,
     * so later failures call showMembershipStillNotFound.
     */
    private fun toggleKeyfob() =
        if (!state.showKeyfob) {
            state = state.copy(showKeyfob = true)
            view?.showMembershipNotFound()
        } else {
            view?.showMembershipStillNotFound()
        }

    interface View : MvpView {
        fun renderState(viewModel: VerifyNameOrDobVM)
        fun showMembershipNotFound()
        fun showMembershipStillNotFound()
        fun showLoading()
        fun hideLoading()
        fun onMemberVerified(member: ValidatedMember)
        fun onMemberVerifiedForLink(member: ValidatedMember, verifyUserMode: VerifyUserMode)
        fun showExistingEmail(existingEmail: String?)
    }

    private fun showLoading() {
        view?.showLoading()
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * The first callback marks loading and clears any earlier error; the second clears loading.
     * Both re-render so the view sees the new copy.
     */
    private val actionCounter = ActionCounter(
            {
                state = state.copy(isLoading = true, error = null)
                showLoading()
                renderState()
            },
            {
                state = state.copy(isLoading = false)
                hideLoading()
                renderState()
            })

    private val disposables = CompositeDisposable()

    private fun renderState() {
        view?.renderState(state)
    }

    /**
     * A null or blank keyfob, such as "" or "  ", falls back to the keyfob held in state. Results
     * are observed on the main thread, so the state writes and view calls below run there.
     */
    fun submit(keyfob: String?, lastName: String?, dateOfBirh: LocalDate?) {
        disposables.add(verificationRepo.validateKeyfob(
                ValidationKeyfob(
                        if (keyfob.isNullOrBlank()) state.keyfob else keyfob!!,
                        lastName,
                        dateOfBirh))
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter = actionCounter)
                .subscribeBy(onSuccess = {
                    if (state.verifyUserMode.relinkMode || state.verifyUserMode.linkMode) {
                        view?.onMemberVerifiedForLink(it, verifyUserMode)
                    } else {
                        view?.onMemberVerified(it)
                    }
                }, onError = {
                    val exception = (it as? VerificationHttpException)
                    when (exception?.type) {
                        // A failure that is not a VerificationHttpException has a null type and
                        // reaches the else branch, which stores the throwable.
                        VerificationErrorType.NOT_FOUND -> toggleKeyfob()
                        VerificationErrorType.MEMBER_NOT_FOUND -> toggleKeyfob()
                        // The existing email may be null and is passed on unchanged.
                        VerificationErrorType.MEMBER_ALREADY_LINKED_TO_USER -> view?.showExistingEmail(
                                exception.verificationErrorInfo?.existingEmail)
                        else -> state = state.copy(error = it)
                    }
                }))
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        actionCounter.dispatchListener()
    }

    /**
     * linkMode is checked first, so if both linkMode and relinkMode are set, the link name is
     * used.
     */
    val analyticsScreenName: String
        get() = when {
            verifyUserMode.linkMode -> "Link Membership Verify Name or DOB"
            verifyUserMode.relinkMode -> "Relink Membership Verify Name or DOB"
            else -> "Create Account Verify Name or DOB"
        }

    /**
     * This uses the same precedence as analyticsScreenName: link, then relink, then create
     * account.
     */
    fun getTitle(resources: Resources): String = when {
            verifyUserMode.linkMode -> resources.getString(com.quanebex.app.R.string.membership_link_membership)
            verifyUserMode.relinkMode -> resources.getString(com.quanebex.app.R.string.relink_membership_title)
            else -> resources.getString(com.quanebex.app.R.string.create_account_title)
    }

    /**
     * clear() disposes in-flight validations, so results arriving after a pause are dropped, and
     * the container stays usable for later submits.
     */
    override fun onPause() {
        disposables.clear()
    }

}

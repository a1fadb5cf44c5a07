/*
 * Drives the enter-code step of account creation, membership linking and relinking. It can request
 * a new code for the recipient, and it validates the code the user types or the code taken from an
 * SMS. Both network calls pass through one ActionCounter, whose blocks toggle isLoading and render
 * the EnterCodeVM. Their subscriptions live in a CompositeDisposable that onPause clears. Stored
 * errors reach the view only when the view model is next rendered, while the screen title,
 * analytics name and navigation target come from the EnterCodeModel.
 */
package com.quanebex.app.ui.login.healthy.account

import android.content.res.Resources
import com.quanebex.app.R
import com.quanebex.app.domain.RequestCode
import com.quanebex.app.domain.ValidatedMember
import com.quanebex.app.domain.ValidationCode
import com.quanebex.app.domain.VerificationErrorType
import com.quanebex.app.domain.VerificationHttpException
import com.quanebex.app.domain.VerificationMethod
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

class EnterCodePresenter(
    private val verificationRepo: VerificationRepo,
    private val enterCodeModel: EnterCodeModel
) : MvpPresenter<EnterCodePresenter.View>() {

    /**
     * These are the callbacks the presenter makes. Each one is called through view?, so it is
     * skipped while view is null.
     */
    interface View : MvpView {
        fun releaseResources()
        fun showVerificationCode(verificationCode: String)
        fun requestSmsUserConsent()
        fun hideLoading()
        fun showLoading()

        fun showEmailCodeError()
        fun showPhoneCodeError()

        fun showIncorrectCodeError()
        fun showMemberAlreadyLinked(
            memberAlreadyLinkedDescResId: Int,
            memberAlreadyLinkedExistingEmailDescResId: Int,
            existingEmail: String?
        )
        fun showVerificationTypeError(type: VerificationType)

        fun navigateToCreateAccount(member: ValidatedMember)
        fun navigateToLinkOrRelink(member: ValidatedMember, verifyUserMode: VerifyUserMode)
        fun registerSmsReceiver()
        fun render(viewModel: EnterCodeVM)
    }

    /**
     * Holds the request subscriptions. onPause clears it, which disposes pending requests so that
     * their results are not handled, and later requests can still be added.
     */
    private var disposables = CompositeDisposable()

    private var viewModel = EnterCodeVM(
        enterCodeModel.recipient,
        enterCodeModel.verificationType
    )




    /**
     * Runs on every attach, so the SMS consent request and receiver start again after returning
     * to the screen.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        view.requestSmsUserConsent()
        view.registerSmsReceiver()
    }

    /**
     * In-flight code requests are dropped before the view releases its resources, and nothing here
     * restarts them.
     */
    override fun onPause() {
        disposables.clear()
        view?.releaseResources()
    }

    /**
     * resendCode and submitCode share this through the actionCounter operator. The first block
     * marks the screen as loading and renders it. The second block clears the flag, hides the
     * loader and renders the view model as it then stands.
     */
    private val actionCounter = ActionCounter({
        viewModel = viewModel.copy(
            isLoading = true
        )
        showLoading()
        renderViewModel()
        // The render above dismissed the last error's snackbar; the error is dropped so that it is
        // not shown again when this request ends.
        viewModel = viewModel.copy(error = null)
    }, {
        viewModel = viewModel.copy(
            isLoading = false
        )
        hideLoading()
        renderViewModel()
    })

    private fun renderViewModel() {
        view?.render(viewModel)
    }

    /**
     * Asks for a new code for the same recipient and type. On success it requests SMS user consent
     * again. On failure the error is only stored, and it reaches the view with the next render.
     */
    fun resendCode() {
        disposables.add(
            verificationRepo.requestCode(
                RequestCode(
                    verificationType = viewModel.verificationType,
                    recipient = viewModel.recipient
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeBy({ error ->
                viewModel = viewModel.copy(
                    error = error
                )
            }, {
                view?.requestSmsUserConsent()
            })
        )
    }

    private fun showLoading() {
        view?.showLoading()
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * Validates the code against the recipient and type in the view model. Known HTTP error types
     * go to dedicated View calls and are not stored. Anything else is stored in the view model,
     * including exceptions that are not VerificationHttpException.
     */
    fun submitCode(verificationCode: String) {
        disposables.add(
            verificationRepo.validateCode(ValidationCode(
                verificationCode = verificationCode,
                verificationType = viewModel.verificationType,
                recipient = viewModel.recipient
            ))
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy({ error ->
                    val verificationError = (error as? VerificationHttpException)?.type
                    when (verificationError) {
                        VerificationErrorType.INCORRECT_VERIFICATION_CODE ->
                            view?.showIncorrectCodeError()
                        // Example: with verificationType EMAIL the email message is shown, while
                        // PHONE or any other type gets the phone message.
                        VerificationErrorType.MEMBER_NOT_FOUND ->
                            when (viewModel.verificationType) {
                                VerificationType.EMAIL ->
                                    view?.showEmailCodeError()
                                else ->
                                    view?.showPhoneCodeError()
                            }
                        VerificationErrorType.MULTIPLE_MEMBERSHIPS_FOUND ->
                            view?.showVerificationTypeError(viewModel.verificationType)
                        // The string pair follows enterCodeModel.verificationMethod, not the view
                        // model's verificationType. existingEmail stays null when the error
                        // carries no info, and any method other than PHONE or EMAIL shows nothing.
                        VerificationErrorType.MEMBER_ALREADY_LINKED_TO_USER -> {
                            when(enterCodeModel.verificationMethod) {
                                VerificationMethod.PHONE -> {
                                    view?.showMemberAlreadyLinked(
                                        memberAlreadyLinkedDescResId = R.string.create_account_enter_code_member_already_linked_phone,
                                        memberAlreadyLinkedExistingEmailDescResId = R.string.create_account_enter_code_member_already_linked_phone_existing_email,
                                        existingEmail = (error as? VerificationHttpException)?.verificationErrorInfo?.existingEmail
                                    )
                                }
                                VerificationMethod.EMAIL -> {
                                    view?.showMemberAlreadyLinked(
                                        memberAlreadyLinkedDescResId = R.string.create_account_enter_code_member_already_linked_email,
                                        memberAlreadyLinkedExistingEmailDescResId = R.string.create_account_enter_code_member_already_linked_email_existing_email,
                                        existingEmail = (error as? VerificationHttpException)?.verificationErrorInfo?.existingEmail
                                    )
                                }
                                else -> {}
                            }
                        }
                        else -> viewModel = viewModel.copy(
                            error = error
                        )
                    }
                }, { member ->
                    if (enterCodeModel.verifyUserMode.relinkMode || enterCodeModel.verifyUserMode.linkMode) {
                        // Either link mode or relink mode sends the member to the link flow
                        // together with the mode. Otherwise the member goes to account creation.
                        view?.navigateToLinkOrRelink(
                            member,
                            enterCodeModel.verifyUserMode
                        )
                    }
                    else {
                        view?.navigateToCreateAccount(member)
                    }
                })
        )
    }

    /**
     * linkMode is checked before relinkMode, so a mode with both flags set gets the link title.
     */
    fun getScreenTitleText(resources: Resources): String {
        return when {
            enterCodeModel.verifyUserMode.linkMode -> resources.getString(R.string.membership_link_membership)
            enterCodeModel.verifyUserMode.relinkMode -> resources.getString(R.string.relink_membership_title)
            else -> resources.getString(R.string.create_account_title)
        }
    }

    /**
     * The checks run in the same order as getScreenTitleText, so the title and the analytics name
     * always pick the same mode.
     */
    fun getAnalyticsName(): String {
        return when {
            enterCodeModel.verifyUserMode.linkMode -> "Link Membership Confirmation Code"
            enterCodeModel.verifyUserMode.relinkMode -> "Relink Membership Verify Enter Code"
            else -> "Create Account Verify Enter Code"
        }
    }


    /**
     * Example: "Code: 123456" shows "123456". In a message without ':', indexOf gives -1, so
     * substring starts at 0 and the whole trimmed message is shown.
     */
    fun onSmsMessageReceived(message: String) {
        // Shows only the trimmed text after the first ':' of the message
        try {
            view?.showVerificationCode(message.substring(message.indexOf(':') + 1).trim())
        }
        catch (e: Exception) {
            // Unlike request errors, this one is rendered at once, because no ActionCounter block
            // follows to render it.
            viewModel = viewModel.copy(
                error = e
            )
            view?.render(viewModel)
        }
    }
}

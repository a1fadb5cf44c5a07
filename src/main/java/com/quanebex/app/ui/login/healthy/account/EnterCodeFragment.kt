/*
 * Lets the user enter or auto-fill a verification code, submits it to the presenter and turns the
 * presenter's outcomes into dialogs and navigation. The constructor registers behaviors that
 * inject the Dagger component from the fragment arguments, bind the presenter and views, wire the
 * click listeners and show the title, analytics name and snackbar. Typed input is checked by
 * FormValidator against the annotated field before the trimmed text reaches the presenter. For SMS
 * auto-fill, the receiver launches the user-consent screen, and onActivityResult passes the
 * returned message to the presenter. Each error dialog carries a RequestCode value, and the
 * positive, negative and neutral callbacks switch on it to choose a route.
 */
package com.quanebex.app.ui.login.healthy.account

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ValidatedMember
import com.quanebex.app.domain.VerificationType
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.prospects.ClubMapActivity
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.ExistingEmail
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.popToRoot
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import javax.inject.Inject

/**
 * Implements the presenter's View contract, supplies the injector for its screen-scoped component,
 * and listens to the MessageDialogFragment buttons for every dialog it shows.
 */
class EnterCodeFragment : BehaviorFragment(),
    EnterCodePresenter.View,
    ScreenScopeInjectorBehavior.Injector<EnterCodeComponent>,
    MessageDialogFragment.MessageDialogListener {
    @BindView(R.id.code_input)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.code_required)
    lateinit var codeInput: TextInputEditText

    @Inject
    lateinit var userSession: UserSession

    /**
     * Set by component.inject in injectComponent. Reading it before the injector behavior runs
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: EnterCodePresenter

    /**
     * Holds the one error snackbar that render reuses. SnackbarBehavior reads it through a lambda,
     * so it always sees the current value.
     */
    private var snackbar: Snackbar? = null

    @BindView(R.id.next_button)
    lateinit var nextButton: Button

    @BindView(R.id.resend_code)
    lateinit var resendCode: Button

    /**
     * Read lazily from the arguments on first use, so it cannot be read in the constructor. If the
     * arguments are null, a crash message is reported and the !! then throws.
     */
    private val model: EnterCodeModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(EnterCodeModel::class.java)
    }
    /**
     * Acts only on SMS_RETRIEVED_ACTION broadcasts with a SUCCESS status. It starts the consent
     * intent with request code 4, which onActivityResult matches. A missing consent activity is
     * printed and ignored, so the user can still type the code.
     */
    private val smsVerificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        startActivityForResult(consentIntent, 4)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The lambdas passed to the behaviors are not run in the constructor, so arguments, resources
     * and the presenter are touched only when each behavior calls them.
     */
    init {
        // Setup behaviors
        addBehaviors(
            ScreenScopeInjectorBehavior(
                this
            ) {
                // The module receives the lazily read model, so building the component is the
                // first point where missing arguments fail.
                DaggerEnterCodeComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .enterCodeModule(EnterCodeModule(model))
                    .build()
            },
            FragmentMvpBehavior(
                this, this
            ) { presenter },
            TitleBehavior { presenter.getScreenTitleText(resources) },
            AnalyticsBehavior { presenter.getAnalyticsName() },
            BindViewBehavior(this, componentConfiguration = {
                resendCode.setOnClickListener {
                    presenter.resendCode()
                }
                nextButton.setOnClickListener {
                    validateAndSubmit()
                }
                // Handle the "done" action of the keyboard
                codeInput.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        validateAndSubmit()
                        return@setOnEditorActionListener true
                    }
                    false
                }
            }),
            SnackbarBehavior({ snackbar })
        )
    }

    /**
     * Resets the back stack in one of two ways. If no fragment has the tag "javaClass", it pops to
     * the root. Otherwise it pops to the named entry, and flag 0 keeps that entry itself. Either
     * way the router is then asked to pop to the verify-type screen.
     */
    private fun returnToVerifyType() {
        if (fragmentManager?.findFragmentByTag("javaClass") == null) {
            fragmentManager?.popToRoot()
        } else {
            fragmentManager?.popBackStack("fragment_stack_name_choice_verify_type", 0)
        }
        RouteTo(this)
            .loginHealthyRoutes
            .popToVerifyType()
    }

    /**
     * Callback for FormValidator. On failure, each failing view's enclosing TextInputLayout shows
     * that view's message. Every passing view's layout has its error cleared, so a corrected field
     * loses its old error. Views with no TextInputLayout ancestor are skipped.
     */
    private fun showValidationResults(
        result: Boolean,
        failedValidations: List<FormValidator.ValidationFail>,
        passedValidations: List<View>
    ) {
        if (!result) {
            for (validationFail in failedValidations) {
                val view = validationFail.view
                val inputLayout = view.findAncestorOfType(TextInputLayout::class.java)
                inputLayout?.error = validationFail.message
            }
        }
        for (v in passedValidations) {
            val layout = v.findAncestorOfType(TextInputLayout::class.java)
            if (layout == null) {
                continue
            } else {
                layout.error = null
            }
        }
    }

    private fun validateAndSubmit() {
        // The presenter is called only when validation passes, and it gets the trimmed text, so
        // surrounding spaces are never submitted.
        val valid = FormValidator.validate(context, this, ::showValidationResults)
        if (valid) {
            presenter.submitCode(UIHelper.getTrimmedText(codeInput))
        }
    }

    override fun showIncorrectCodeError() {
        MessageDialogFragment.ErrorBuilder(this)
            .setMessageRes(R.string.incorrect_if_new)
            .show(childFragmentManager, null)
    }

    /**
     * EMAIL picks the email message. Any other type picks the phone message. Positive leads to
     * returnToVerifyType and negative opens the club map.
     */
    override fun showVerificationTypeError(type: VerificationType) {
        val messageRes =
            if (type === VerificationType.EMAIL) R.string.new_not_verified_email else R.string.new_not_verified_phone
        MessageDialogFragment.ErrorBuilder(this)
            .setRequestCode(RequestCode.VERIFICATION_TYPE_ERROR)
            .setTitleRes(R.string.confirmation_didnt_work)
            .setMessageRes(messageRes)
            .setPositiveButtonRes(R.string.enter_code_again)
            .setNegativeButtonRes(R.string.club_info_or_get_adobe_id)
            .show(childFragmentManager)
    }

    override fun requestSmsUserConsent() {
        // Passing null as the sender lets a consent prompt appear for a message from any sender.
        // The result arrives through smsVerificationReceiver only while it is registered.
        SmsRetriever.getClient(requiredContext()).startSmsUserConsent(null)
    }

    /**
     * Buttons map as follows: positive pops to verify-by-email, negative resets the stack and
     * shows verify-by-phone, and neutral returns to the verify-type screen.
     */
    override fun showEmailCodeError() {
        MessageDialogFragment.ErrorBuilder(this)
            .setRequestCode(RequestCode.EMAIL_ERROR)
            .setTitleRes(R.string.confirm_by_phone_instead)
            .setMessageRes(R.string.also_confirm_new_email_phone)
            .setPositiveButtonRes(R.string.enter_phone_code)
            .setNegativeButtonRes(R.string.not_sure_what_adobe_id)
            .setNeutralButtonRes(R.string.enter_code_again)
            .show(childFragmentManager)
    }

    /**
     * Buttons map as follows: positive pops to verify-by-phone, negative resets the stack and
     * shows verify-by-email, and neutral returns to the verify-type screen.
     */
    override fun showPhoneCodeError() {
        MessageDialogFragment.ErrorBuilder(this)
            .setRequestCode(RequestCode.PHONE_ERROR)
            .setTitleRes(R.string.confirm_by_phone_instead)
            .setMessageRes(R.string.have_email_and_phone_code)
            .setPositiveButtonRes(R.string.i_have_email_confirm)
            .setNegativeButtonRes(R.string.verify_phone_some_others)
            .setNeutralButtonRes(R.string.enter_code_again)
            .show(childFragmentManager)
    }

    override fun showMemberAlreadyLinked(
        memberAlreadyLinkedDescResId: Int,
        memberAlreadyLinkedExistingEmailDescResId: Int,
        existingEmail: String?
    ) {
        // A null or empty email uses the plain description. Otherwise the email fills the format
        // argument of the second string. The dialog cannot be cancelled, so OK is the only way
        // out, and it hands the ExistingEmail payload to onPositiveClicked.
        MessageDialogFragment.ErrorBuilder(this)
            .setRequestCode(RequestCode.MEMBER_ALREADY_LINKED)
            .setTitleRes(R.string.account_already_exists)
            .setMessage(
                if (existingEmail.isNullOrEmpty()) {
                    getString(memberAlreadyLinkedDescResId)
                } else {
                    getString(memberAlreadyLinkedExistingEmailDescResId, existingEmail)
                }
            )
            .setPositiveButtonRes(R.string.ok_button)
            .setCancelable(false)
            .setPayload(ExistingEmail(existingEmail))
            .show(childFragmentManager)
    }

    /**
     * Only the last name and keyfob are passed on, together with the mode.
     */
    override fun navigateToLinkOrRelink(member: ValidatedMember, verifyUserMode: VerifyUserMode) {
        val lastName = member.lastName
        val keyfob = member.keyfob
        RouteTo(this)
            .loginHealthyRoutes
            .showRelinkMembership(lastName, keyfob, verifyUserMode)
    }

    override fun navigateToCreateAccount(member: ValidatedMember) {
        // Copies first name, last name, email and keyfob into the value object the create-account
        // route takes.
        val memberToCreate = MemberToCreate(
            member.firstName,
            member.lastName,
            member.email,
            member.keyfob
        )
        RouteTo(this)
            .loginHealthyRoutes
            .showCreateAccount(memberToCreate)
    }

    /**
     * Matches on the request code the dialog was built with. Codes not listed here do nothing.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            RequestCode.PHONE_ERROR ->
                RouteTo(this)
                    .loginHealthyRoutes
                    .popToVerifyByPhone()
            RequestCode.EMAIL_ERROR ->
                RouteTo(this)
                    .loginHealthyRoutes
                    .popToVerifyByEmail()
            RequestCode.VERIFICATION_TYPE_ERROR -> returnToVerifyType()
            RequestCode.MEMBER_ALREADY_LINKED -> {
                val routes = RouteTo(this).loginHealthyRoutes
                // popToWelcome runs even when the payload is missing. resetToLogin only runs with an
                // ExistingEmail payload.
                routes.popToWelcome()
                // ensure that existingEmail is populated
                if (payload is ExistingEmail) {
                    routes.resetToLogin(payload)
                }
            }
        }

    }

    /**
     * For PHONE_ERROR and EMAIL_ERROR, the same stack reset used by returnToVerifyType runs first.
     * Then the other verification method is shown, keeping the model's verifyUserMode.
     */
    override fun onNegativeClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            RequestCode.PHONE_ERROR -> {
                if (fragmentManager?.findFragmentByTag("javaClass") == null) {
                    fragmentManager?.popToRoot()
                } else {
                    fragmentManager?.popBackStack("fragment_stack_name_choice_verify_type", 0)
                }
                RouteTo(this)
                    .loginHealthyRoutes
                    .showVerifyByEmail(model.verifyUserMode)
            }
            RequestCode.EMAIL_ERROR -> {
                if (fragmentManager?.findFragmentByTag("javaClass") == null) {
                    fragmentManager?.popToRoot()
                } else {
                    fragmentManager?.popBackStack("fragment_stack_name_choice_verify_type", 0)
                }
                RouteTo(this)
                    .loginHealthyRoutes
                    .showVerifyByPhone(model.verifyUserMode)
            }
            // Opens the club map with no extra argument and replaces the default transition with a
            // fade.
            RequestCode.VERIFICATION_TYPE_ERROR -> {
                startActivity(
                    ClubMapActivity.createIntent(requiredContext(), null)
                )
                activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

    }

    /**
     * Only the phone and email dialogs have a neutral button here, and both return to the
     * verify-type screen.
     */
    override fun onNeutralClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            RequestCode.PHONE_ERROR, RequestCode.EMAIL_ERROR -> returnToVerifyType()
        }
    }

    override fun onDismissed(requestCode: Int, payload: Any?) {
        // Delegates to the listener interface's own onDismissed, so dismissing a dialog triggers
        // no navigation here.
        super<MessageDialogFragment.MessageDialogListener>.onDismissed(requestCode, payload)
    }

    override fun showVerificationCode(verificationCode: String) {
        // The code is written only while the fragment is visible. A code that arrives while it is
        // hidden is dropped.
        if (isVisible) {
            codeInput.setText(verificationCode)
        }
    }

    override fun registerSmsReceiver() {
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registered on the activity, not the fragment. SEND_PERMISSION limits senders to those
        // holding that permission, and the receiver is exported because the broadcast comes from
        // outside the app. releaseResources must undo this.
        ContextCompat.registerReceiver(
            requireActivity(),
            smsVerificationReceiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun render(viewModel: EnterCodeVM) {
        // Nothing changes when there is no error. While loading, the snackbar is dismissed and
        // cleared. Otherwise a visible or queued snackbar only gets new text, and a new long
        // snackbar is made when none is showing. A null description shows empty text.
        viewModel.error?.let {
            snackbar = if (viewModel.isLoading) {
                snackbar?.dismiss()
                null
            } else {
                val message =
                    ErrorType.fromThrowable(it).simpleDescription(requiredContext())
                if (snackbar?.isShownOrQueued == true) {
                    snackbar?.setText(message ?: "")
                } else {
                    val newSnackbar = Snackbar.make(view!!, message ?: "", Snackbar.LENGTH_LONG)
                    newSnackbar.show()
                    newSnackbar
                }
            }
        }
    }

    override fun showLoading() {
        // Shown in the child fragment manager so it goes away with this fragment. hideLoading
        // dismisses the same default dialog.
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun releaseResources() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must follow registerSmsReceiver.
        requireActivity().unregisterReceiver(smsVerificationReceiver)
    }

    override fun injectComponent(component: EnterCodeComponent) {
        component.inject(this)
    }

    @OnClick
    internal fun onFeedbackClick() {
        // Opens the anonymous feedback screen with the same fade transition used for the club map.
        startActivity(AppFeedbackActivity.createAnonymousIntent(requiredContext(), true))
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_enter_code, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the consent request started by the receiver is handled. A cancelled result, missing
        // data or a null message is ignored, and only a message that is present goes to the
        // presenter.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                message?.let {
                    presenter.onSmsMessageReceived(message)
                }

            }
        }
    }

    /**
     * The dialogs are built with these request codes and the click callbacks match on them: 1
     * phone, 2 verification type, 3 email, 4 already linked.
     */
    internal interface RequestCode {
        companion object {
            const val PHONE_ERROR: Int = 1
            const val VERIFICATION_TYPE_ERROR: Int = 2
            const val EMAIL_ERROR: Int = 3
            const val MEMBER_ALREADY_LINKED: Int = 4
        }
    }

    companion object
}

/*
 * Collects an email address, checks it locally, then asks the presenter for a verification code
 * and moves to the code-entry screen once the presenter reports a pending request. The behaviors
 * added at construction do the setup: a Dagger component fills the presenter, the MVP behavior
 * connects this view to it, and the view-binding block wires the next button and the keyboard Done
 * action to submit. The presenter then drives the screen through render, showLoading, hideLoading
 * and showPendingRequest. The verification mode from the arguments sets the title and the
 * analytics name, and it is passed on to the code-entry screen.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.RequestCode
import com.quanebex.app.domain.VerificationMethod
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import javax.inject.Inject

class VerifyByEmailFragment : BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<VerifyByEmailComponent>,
    MessageDialogFragment.MessageDialogListener,
    VerifyByEmailPresenter.View {

    @BindView(R.id.next)
    lateinit var nextButton: Button

    @BindView(R.id.email)
    @RegExp(
        value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+\$",
        messageId = R.string.forms_error_invalidEmail
    )
    /**
     * FormValidator.validate in submit reads both annotations. A failure's message is shown on the
     * enclosing TextInputLayout by showValidation.
     */
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.forms_error_requiredField)
    lateinit var emailInput: TextInputEditText

    /**
     * Kept so that a later error can replace the text of a snackbar that is still showing instead
     * of stacking a new one.
     */
    private var snackbar: Snackbar? = null

    /**
     * Filled by injectComponent. Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: VerifyByEmailPresenter

    @OnClick
    internal fun onFeedbackClick() {
        startActivity(AppFeedbackActivity.createAnonymousIntent(requiredContext(), true))
        // Replaces the default transition with a fade. It is skipped if the fragment has no
        // activity.
        activity?.apply {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    init {
        // The title and analytics lambdas read mode and presenter when they are invoked.
        // SnackbarBehavior gets a lambda so it sees the current snackbar field, not the null it
        // holds during construction.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { context ->
                DaggerVerifyByEmailComponent.builder()
                    // parent scope
                    .userComponent(App.getUserComponent(requiredContext()))
                    // local scope modules
                    .verifyByEmailModule(VerifyByEmailModule())
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior { title(mode) },
            AnalyticsBehavior { presenter.getAnalyticsName(mode) },
            BindViewBehavior(this) {
                nextButton.setOnClickListener {
                    submit()
                }

                // Only Done is consumed. Returning false for other actions leaves them to the
                // default handling.
                emailInput.setOnEditorActionListener { v, actionId, event ->
                    when {
                        (actionId == EditorInfo.IME_ACTION_DONE) -> {
                            submit()
                            true
                        }
                        else -> false
                    }
                }
            },
            SnackbarBehavior { snackbar }
        )
    }

    /**
     * Lazy, so it is read only when the title, analytics or routing first needs it. Missing
     * arguments are reported, and then the !! throws.
     */
    private val mode: VerifyUserMode by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(VerifyUserMode::class.java)
    }

    /**
     * linkMode is checked first, so if both linkMode and relinkMode are true the link title is
     * used. If neither is true, the create-account title is used.
     */
    private fun title(verifyUserMode: VerifyUserMode): String =
        when {
            verifyUserMode.linkMode -> getString(R.string.link_membership_link_membership)
            verifyUserMode.relinkMode -> getString(R.string.relink_membership_title)
            else -> getString(R.string.create_account_title)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_login_by_email, container, false)
    }

    private fun submit() {
        // The callback only marks the fields; the return value tells whether the form is valid
        if (FormValidator.validate(context, this) { isSuccess, failedValidations, passedValidations ->
                showValidation(isSuccess, failedValidations, passedValidations)
            }) {
            presenter.requestVerificationCode(UIHelper.getTrimmedText(emailInput))
        }
    }

    private fun showValidation(
        isSuccess: Boolean,
        failedValidations: MutableList<FormValidator.ValidationFail>,
        passedValidations: MutableList<out View>
    ) {
        // Failed fields get their message on the nearest TextInputLayout. Passed fields are
        // cleared even on success, which removes errors from an earlier attempt. Fields with no
        // such ancestor are skipped.
        if (!isSuccess) {
            failedValidations.forEach {
                val inputLayout = it.view.findAncestorOfType(TextInputLayout::class.java)
                inputLayout?.error = it.message
            }
        }
        passedValidations.forEach {
            val inputLayout = it.findAncestorOfType(TextInputLayout::class.java)
            inputLayout?.error = null
        }
    }

    override fun injectComponent(component: VerifyByEmailComponent) {
        component.inject(this)
    }

    /**
     * Opens code entry for the recipient and verification type the presenter got back, carrying
     * the mode and the EMAIL method.
     */
    override fun showPendingRequest(requestCode: RequestCode) {
        RouteTo(this).loginHealthyRoutes.showEnterCode(
            requestCode.recipient,
            requestCode.verificationType,
            mode,
            VerificationMethod.EMAIL
        )
    }

    override fun render(viewModel: VerifyByEmailVM) {
        // Does nothing when there is no error. With an error and no loading, it shows the error's
        // description, or an empty string if there is none.
        viewModel.error?.apply {
            if (!viewModel.isLoading) {
                val description = ErrorType.fromThrowable(this).simpleDescription(requiredContext()) ?: ""
                when {
                    // Updates a snackbar that is shown or queued in place. Otherwise it creates
                    // one, stores it, and shows it for LENGTH_LONG.
                    snackbar?.isShownOrQueued == true -> snackbar?.setText(description)
                    else -> Snackbar.make(view!!, description, Snackbar.LENGTH_LONG)
                        .apply {
                            snackbar = this
                        }
                        .show()
                }
            } else {
                // An error that arrives while loading removes any visible snackbar, and the field
                // is reset so the next error creates a fresh one.
                snackbar?.dismiss()
                snackbar = null
            }
        }
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun showLoading() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }
}

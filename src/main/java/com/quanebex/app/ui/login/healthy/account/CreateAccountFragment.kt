/*
 * Runs the create-account screen: it validates the email and password fields, hands valid input to
 * an injected presenter, and shows what the presenter reports through the view callbacks.
 * Behaviors registered in the constructor inject the presenter, connect it to this view, bind
 * views into Components and attach listeners. Listeners call the presenter or the validator, and
 * the presenter calls back into this class for loading, errors, navigation and web pages. The
 * snackbar reference is shared by showViewModel, which creates or reuses it, and SnackbarBehavior,
 * which reads it through a lambda.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import butterknife.BindView

import com.quanebex.app.App
import com.vi.datasdk.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Optional
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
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

import java.util.TimeZone

import javax.inject.Inject

class CreateAccountFragment : BehaviorFragment(),
        CreateAccountPresenter.View,
        ScreenScopeInjectorBehavior.Injector<CreateAccountComponent>,
        MessageDialogFragment.MessageDialogListener {

    @Inject
    lateinit var presenter: CreateAccountPresenter
    /**
     * Kept so a new error can change the text of a snackbar that is already showing instead of
     * stacking another; SnackbarBehavior reads it through a lambda, so it always gets the current
     * value.
     */
    private var snackbar:Snackbar?=null

    /**
     * Holds the bound views; FormValidator reads the annotations on these fields, so the
     * validation rules live here rather than in code. Fields are nullable because the binding
     * fills them when the view is created and clears them on unbind.
     */
    inner class Components {
        @field:BindView(R.id.email_address)
        @field:Custom(messageId = R.string.form_error_required, value = TrimmedNotEmptyValidator::class)
        @field:RegExp(messageId = R.string.invalid_email, value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+\$")
        @JvmField
        var emailInput: TextInputEditText? = null
        @field:BindView(R.id.password)
        @field:Custom(messageId = R.string.password_no_number, value = TrimmedNotEmptyValidator::class)
        @field:RegExp(messageId = R.string.password_weak, value = "^\\X*(?=\\X{8,100})(?=\\X*\\p{N})(?=\\X*\\p{L}\\p{M}*)\\X*\$")
        @JvmField
        var passwordInput: TextInputEditText? = null
        @field:BindView(R.id.body_eula_link)
        @JvmField
        var eulaLink: TextView? = null
        @field:BindView(R.id.body_privacy_policy_link)
        @JvmField
        var ppLink: TextView? = null
        @field:BindView(R.id.account_next)
        @JvmField
        var nextButton: Button? = null
        @field:BindView(R.id.account_cancel)
        @JvmField
        var cancelButton: Button? = null
        @field:BindView(com.vi.datasdk.R.id.container)
        @JvmField
        var container: ViewGroup? = null
    }

    val components = Components()

    /**
     * Lazy because fragment arguments are not set when the constructor runs; the first read
     * happens when the injector lambda builds the component. Null arguments are reported first,
     * and the !! then throws anyway.
     */
    private val member: MemberToCreate by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(MemberToCreate::class.java)
    }

    /**
     * Each lambda passed here defers reading presenter, member or snackbar until the behavior
     * calls it, so nothing is touched during construction.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerCreateAccountComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .createAccountModule(CreateAccountModule(member))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.title_create_account),
            AnalyticsBehavior("Create Account"),
            BindViewBehavior(components) { _ ->
                val focusListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus && isResumed) {
                        FormValidator.validateSingleView(components, components.container!!, v) { result, failedValidations, passedValidations ->
                            applyValidationResults(result, failedValidations, passedValidations, false)
                        }
                    }
                }

                components.emailInput!!.onFocusChangeListener = focusListener
                components.passwordInput!!.onFocusChangeListener = focusListener

                components.eulaLink!!.setOnClickListener {
                    presenter.onTermsClicked()
                }

                components.ppLink!!.setOnClickListener {
                    presenter.onPrivacyPolicyClicked()
                }
                components.nextButton!!.setOnClickListener {
                    submitIfValid()
                }

                components.cancelButton!!.setOnClickListener {
                    navigateBack()
                }
                // Returning true consumes the Done action after submitting; any other action
                // returns false so the keyboard handles it as usual.
                components.passwordInput!!.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitIfValid()
                        true

                    } else {
                        false
                    }
                }
            },
            SnackbarBehavior { snackbar }
        )
    }
    /**
     * Validates every annotated field at once, with the callback marking errors and focusing the
     * first failure, and only calls the presenter when the whole form passes.
     */
    private fun submitIfValid() {
        if (FormValidator.validate(context, components) { result, failedValidations, passedValidations ->
                applyValidationResults(result, failedValidations, passedValidations, true)
            }) {
            val username = UIHelper.getEditTextString(components.emailInput!!)
            val password = UIHelper.getEditTextString(components.passwordInput!!)
            // The device's default zone id, such as "America/Chicago", is sent with the account
            // request.
            val timeZone = TimeZone.getDefault().id
            val appVersion = AppUtils.getVersionString(requireContext())
            presenter.createAccountByEmailAndPassword(username,password,
                timeZone,appVersion)
        }
    }

    private fun navigateBack() {
        RouteTo(this).loginHealthyRoutes.popToWelcome()
    }

    /**
     * Errors are shown on the enclosing TextInputLayout, not on the edit text itself. Passed
     * fields are cleared even when the overall result is false: with a bad email and a good
     * password, the email layout gets its message, the password layout's old error is removed, and
     * focus moves to the email field only when focusFirstFail is true.
     */
    private fun applyValidationResults(result:Boolean,failedValidations:List<FormValidator.ValidationFail>,
                                       passedValidations:List<View>,focusFirstFail:Boolean){
        if(!result){
            for(fail in failedValidations){
                fail.view.findAncestorOfType(TextInputLayout::class.java)?.error = fail.message
            }
            if(focusFirstFail) {
                failedValidations.firstOrNull()?.view?.requestFocus()
            }
        }
        for(pass in passedValidations){
            pass.findAncestorOfType(TextInputLayout::class.java)?.error = null
        }
    }

    /**
     * Reached from the duplicate-email dialog, whose positive button is forgot password;
     * requestCode and payload are ignored, and the typed email is passed on wrapped in Optional,
     * which is empty if the field is unbound.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        RouteTo(this).loginHealthyRoutes.showPassword(Optional(components.emailInput?.text?.toString()))
    }

    /**
     * Acts only when the model carries an error. If it is no longer loading, the error's
     * description (or "" when there is none) updates a visible or queued snackbar or creates a new
     * one; if it is still loading, any old snackbar is dismissed and forgotten.
     */
    override fun showViewModel(viewModel: CreateAccountVM) {
        if (viewModel.error != null) {
            if (!viewModel.isLoading) {
                val description = ErrorType.fromThrowable(viewModel.error).simpleDescription(requiredContext()) ?: ""

                snackbar = if(snackbar?.isShownOrQueued == true) {
                    // setText returns the same Snackbar, so the field keeps pointing at the
                    // visible one.
                    snackbar?.setText(description)
                } else {
                    Snackbar.make(view!!, description, Snackbar.LENGTH_LONG)
                        .also {
                        it.show()
                    }
                }
            } else {
                snackbar?.dismiss()
                snackbar = null
            }
        }
    }
    /**
     * Offers a reset-password route for an email that already has an account; the positive choice
     * goes to onPositiveClicked.
     */
    override fun showDuplicateEmailError() {
        MessageDialogFragment.ErrorBuilder(this)
                .setMessageRes(R.string.email_already_used)
                .setPositiveButtonRes(R.string.action_forgot_password)
                .setNegativeButtonRes(R.string.acknowledge)
                .show(childFragmentManager)
    }

    override fun prefillEmail(email:String){
        components.emailInput!!.setText(email)
    }
    /**
     * Shown in the child fragment manager so the spinner lives and dies with this fragment;
     * hideLoading dismisses the same default instance.
     */
    override fun showLoading() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    /**
     * Called by ScreenScopeInjectorBehavior with the component built in init, which fills
     * presenter.
     */
    override fun injectComponent(component: CreateAccountComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_login_healthy_create_account, container, false)
    }

    override fun onLoginSuccess(user: User) {
        RouteTo(this).loginHealthyRoutes.showSuccess(user)
    }

    /**
     * Opens the privacy policy in the in-app web view with a fade transition; showTermsScreen does
     * the same for the member terms.
     */
    override fun showPrivacyPolicyScreen() {
        val intent = WebViewActivity.createIntent(requiredContext(), "https://www.gymco.example/privacy/",
            getString(R.string.header_privacy_policy), false)
        startActivity(intent)
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showTermsScreen() {
        val intent = WebViewActivity.createIntent(requiredContext(), "https://gymco.example/member-terms/android",
            getString(R.string.terms_and_conditions), false)
        startActivity(intent)
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

}

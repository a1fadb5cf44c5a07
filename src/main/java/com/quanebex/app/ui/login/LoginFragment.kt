/*
 * Shows the login form, checks the email and password locally, and sends the trimmed values with
 * the app version string to the injected presenter. Its constructor registers behaviors that build
 * the screen's dependency component, attach the presenter, set the title and analytics name, and
 * bind the views in Components before wiring click and keyboard handlers. The presenter answers
 * through the View methods: it toggles a blocking spinner, shows error dialogs, opens web pages or
 * other screens, and reports success or login errors to the hosting activity. The Retry button on
 * the network error dialog returns through onPositiveClicked by its request code.
 */
package com.quanebex.app.ui.login

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.LoginException
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.injection.ScreenScopeInjectorBehavior.Injector
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment.ErrorBuilder
import com.quanebex.app.widget.MessageDialogFragment.MessageDialogListener
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.FormValidator.ValidationFail
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import javax.inject.Inject

class LoginFragment : BehaviorFragment(), LoginPresenter.View,
        MessageDialogListener, Injector<LoginComponent> {
    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Holds the bound views, and is also the object FormValidator scans for the validation
     * annotations on its fields.
     */
    private val components = Components()

    /**
     * Null when the hosting activity does not implement LoginListener; success and error reports
     * are then dropped.
     */
    private val listener
        get() = activity as? LoginListener

    init {
        // The presenter and the views are reached only inside lambdas, because the lateinit fields
        // are still unset while init runs and reading them here would throw.
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // The module flag is true only when the hosting activity's intent action
                    // equals the login action string; a missing activity or intent gives false.
                    DaggerLoginComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .loginModule(
                                    LoginModule(
                                            activity?.intent?.action == "com.quanebex.app.intent.action.LOGIN"
                                    )
                            )
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.login_title),
                AnalyticsBehavior("Login"),
                BindViewBehavior(components) { _ ->
                    createAccountButton.setOnClickListener { presenter.onForgotPasswordClicked() }
                    forgotPasswordButton.setOnClickListener { presenter.onEmailLoginClicked() }
                    feedbackButton.setOnClickListener { presenter.onFeedbackClicked() }
                    eulaLink.setOnClickListener { presenter.onTermsClicked() }
                    ppLink.setOnClickListener { presenter.onPrivacyPolicyClicked() }
                    ccpaLink.setOnClickListener { presenter.onCcpaClicked() }

                    submitButton.setOnClickListener { submitLogin() }
                    // Done on the keyboard submits the same way as the button. Returning true
                    // consumes that action, while false leaves other actions to their default
                    // handling.
                    passwordInput.setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            submitLogin()

                            true
                        } else {
                            false
                        }
                    }

                    // Prefills the email field with the value the presenter reports as last logged
                    // in.
                    emailInput.setText(presenter.lastLoggedInEmail)
                    passwordInput.typeface = Typeface.DEFAULT
                }
        )
    }

    /**
     * Runs the annotation checks on Components first, and only when every check passes is the
     * login sent. Example: an email of a@b fails the address pattern, so a dialog lists the
     * failure and the presenter is never called.
     */
    private fun submitLogin() {
        if (FormValidator.validate(context, components) { result, failedValidations, _ ->
                    showValidationErrors(result, failedValidations)
                }
        ) {
            // Both values are trimmed, so leading or trailing spaces in the password are not sent.
            val username = UIHelper.getTrimmedText(components.emailInput)
            val password = UIHelper.getTrimmedText(components.passwordInput)

            presenter.login(
                    username, password, AppUtils.getVersionString(requireContext())
            )
        }
    }

    /**
     * Called back by FormValidator. When the result is true nothing is shown; otherwise one dialog
     * lists every failed check.
     */
    private fun showValidationErrors(result: Boolean, failedValidations: List<ValidationFail>) {
        if (!result) {
            ErrorBuilder(this)
                    .setValidationFailures(failedValidations).show(childFragmentManager, null)
        }
    }

    /**
     * Only the network error dialog uses this request code, so Retry from that dialog reaches the
     * presenter here; positive clicks carrying other codes are ignored.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        if (requestCode == DIALOG_AUTO_LOGIN) {
            presenter.autoLoginIfSaved()
        }
    }

    /**
     * Clears only the password so it can be retyped, while the email stays filled.
     */
    override fun showInvalidCredentialsError() {
        components.passwordInput.setText("")
    }

    /**
     * The request code routes Retry back through onPositiveClicked. Dismissing the dialog counts
     * as a negative click, which this fragment does not handle.
     */
    override fun showNetworkError() {
        ErrorBuilder(this)
                .setRequestCode(DIALOG_AUTO_LOGIN)
                .setTitleRes(R.string.error_no_network_title)
                .setPositiveButtonRes(R.string.retry)
                .setNegativeButtonRes(R.string.cancel)
                .setFireNegativeClickEventOnDismiss(true)
                .setMessageRes(R.string.error_no_network_message)
                .show(childFragmentManager, null)
    }

    override fun showForgotPasswordScreen() {
        RouteTo(this).loginRoutes.showPassword()
    }

    override fun showEmailLoginForm() {
        RouteTo(this).loginRoutes.showPassword()
    }

    override fun injectComponent(component: LoginComponent) {
        component.inject(this)
    }

    /**
     * Show and dismiss both go through the child fragment manager, so the presenter's calls must
     * arrive as matching pairs.
     */
    override fun setBlockingWaitVisible(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    /**
     * Starts the feedback screen through its anonymous intent.
     */
    override fun showFeedbackScreen() {
        startActivity(AppFeedbackActivity.createAnonymousIntent(requiredContext(), true))
        // overridePendingTransition must follow startActivity to apply a fade to that launch; the
        // web page methods below repeat this step.
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Opens the page in the in-app web view with a localized title; the privacy and terms methods
     * below follow the same pattern.
     */
    override fun showCcpaScreen() {
        startActivity(
                WebViewActivity.createIntent(
                        requiredContext(), "https://www.gym-company.example/ccpa/",
                        getString(R.string.ca_privacy_policy_title), false
                )
        )
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showServiceError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    /**
     * Failure handling belongs to the hosting activity; nothing is shown if that activity is not a
     * LoginListener.
     */
    override fun showLoginError(loginException: LoginException) {
        listener?.showLoginError(loginException)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * Passes the user, and whether a new account was created, up to the activity.
     */
    override fun onLoginSucceeded(user: User, isNewUserCreated: Boolean) {
        listener?.onLoginSucceeded(user, isNewUserCreated)
    }

    override fun showPrivacyPolicyScreen() {
        startActivity(
                WebViewActivity.createIntent(
                        requiredContext(), "https://www.gym-company.example/privacy/",
                        getString(R.string.action_privacy_policy), false
                )
        )
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun showTermsScreen() {
        startActivity(
                WebViewActivity.createIntent(
                        requiredContext(), "https://gym-company.example/app-terms/android",
                        getString(R.string.eula_title), false
                )
        )
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * Links the network error dialog to onPositiveClicked.
         */
        private const val DIALOG_AUTO_LOGIN = 1
    }

    /**
     * Inner class fields are filled by BindViewBehavior. Touching one before binding throws
     * UninitializedPropertyAccessException.
     */
    inner class Components {
        @BindView(R.id.field_username)
        @Custom(
                value = TrimmedNotEmptyValidator::class,
                messageId = R.string.email_required
        )
        @RegExp(
                value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+\$",
                messageId = R.string.email_invalid
        )
        lateinit var emailInput: EditText

        /**
         * The password only has to be non-empty after trimming; no pattern applies.
         */
        @BindView(R.id.field_password)
        @Custom(
                value = TrimmedNotEmptyValidator::class,
                messageId = R.string.password_required
        )
        lateinit var passwordInput: EditText

        @BindView(R.id.button_links_step_1)
        lateinit var createAccountButton: View

        @BindView(R.id.button_links_step_2)
        lateinit var forgotPasswordButton: View

        @BindView(R.id.button_links_step_3)
        lateinit var feedbackButton: View

        @BindView(R.id.eulaLink)
        lateinit var eulaLink: TextView

        @BindView(R.id.ppLink)
        lateinit var ppLink: TextView

        @BindView(R.id.ccpaLink)
        lateinit var ccpaLink: TextView

        @BindView(R.id.button_submit)
        lateinit var submitButton: View
    }
}

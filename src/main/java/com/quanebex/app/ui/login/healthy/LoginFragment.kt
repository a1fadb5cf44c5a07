/*
 * Runs the healthy login screen: it checks the email and password with annotation-based form
 * validation and passes the trimmed values to an injected presenter, which answers through the
 * View callbacks. The init block adds behaviors that build the Dagger component and inject the
 * presenter, wire the MVP link, set the title and analytics name, and bind views into Components.
 * The bind callback runs once views exist and attaches every listener. Login results go to the
 * host activity only if it implements LoginListener. A connection-error dialog sends its retry
 * back through onPositiveClicked, matched by a request code.
 */
package com.quanebex.app.ui.login.healthy

import android.graphics.Typeface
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
import com.quanebex.app.domain.LoginException
import com.quanebex.app.domain.Optional
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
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
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import java.util.Locale
import javax.inject.Inject

class LoginFragment : BehaviorFragment(),
        LoginPresenter.View,
        MessageDialogFragment.MessageDialogListener,
        ScreenScopeInjectorBehavior.Injector<LoginComponent> {

    @Inject lateinit var presenter: LoginPresenter

    val components: Components = Components()

    /**
     * Lazy, so the arguments are read on first use rather than at construction. If they are null,
     * a crash message is reported first and then the !! throws.
     */
    private val existingEmail by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage(
                    "Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ExistingEmail::class.java)
    }

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    val action = activity?.intent?.action
                    // True only when the host activity's intent action is exactly the login action
                    // string. The flag is handed to LoginModule.
                    val deepLinkAction = action == "com.quanebex.app.intent.action.LOGIN"
                    DaggerLoginComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .loginModule(LoginModule(deepLinkAction))
                            .build()
                },
                FragmentMvpBehavior(this, this, { presenter }),
                TitleBehavior(R.string.sign_in),
                AnalyticsBehavior("Login"),
                BindViewBehavior(components) { _ ->
                    // Validates a single field as soon as it loses focus
                    val onFocusChange = View.OnFocusChangeListener { v, hasFocus ->
                        if (!hasFocus && isResumed) {
                            // Validates only the field that lost focus, and nothing is checked
                            // while the fragment isn't resumed. Passing focusFirstFail as false
                            // keeps focus from jumping back to a failing field.
                            FormValidator.validateSingleView(components, components.container, v) { result, fails, passes ->
                                showValidationResults(result, fails, passes, false)
                            }
                        }
                    }

                    forgotPasswordButton.setOnClickListener { presenter.showForgotPassword() }
                    feedbackButton.setOnClickListener { presenter.showFeedback() }
                    eulaLink.setOnClickListener { presenter.showTerms() }
                    ppLink.setOnClickListener { presenter.showPrivacyPolicy () }
                    ccpaLink.setOnClickListener { presenter.showCcpa () }
                    submitButton.setOnClickListener {
                        submit()
                    }

                    passwordInput.onFocusChangeListener = onFocusChange
                    emailInput.onFocusChangeListener = onFocusChange

                    // The keyboard's Done action on the password field submits just like the
                    // button. Returning true consumes it; other actions fall through to the
                    // default handling.
                    passwordInput.setOnEditorActionListener { _, actionId, _ ->
                        when (actionId) {
                            EditorInfo.IME_ACTION_DONE -> {
                                submit()
                                true
                            }
                            else -> false
                        }
                    }

                    // The presenter picks the email to prefill from the required ExistingEmail
                    // argument.
                    emailInput.setText(presenter.resolveExistingEmail(existingEmail))
                    passwordInput.typeface = Typeface.DEFAULT
                })
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(
            R.layout.fragment_login_healthy, container, false)

    /**
     * isProspectFirstLogin keeps its default of false here.
     */
    override fun onLoginSuccess(user: User, isNewUserCreated: Boolean) {
        loginListener?.successLogin(user, isNewUserCreated)
    }

    override fun showInvalidCredentials() {
        // Only the password is cleared, so the email stays for the next try.
        components.passwordInput.setText("")
    }

    override fun showConnectionError() {
        // Dismissing the dialog fires the negative event, so it counts as cancel. Only the
        // positive button leads to a retry in onPositiveClicked.
        MessageDialogFragment.ErrorBuilder(this)
                .setRequestCode(REQUEST_CONNECTION_ERROR)
                .setTitleRes(R.string.error_no_network_title)
                .setPositiveButtonRes(R.string.retry)
                .setNegativeButtonRes(R.string.cancel)
                .setFireNegativeClickEventOnDismiss(true)
                .setMessageRes(R.string.error_no_network_message)
                .show(childFragmentManager, null)
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        if (requestCode == REQUEST_CONNECTION_ERROR) {
            // A retry calls autoLoginIfLoggedIn rather than resubmitting the typed credentials.
            presenter.autoLoginIfLoggedIn()
        }
    }

    override fun showProgress(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            // True shows the blocking spinner and false dismisses it, both in the child fragment
            // manager.
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    override fun showLoginError(loginException: LoginException) {
        loginListener?.onLoginError(loginException)
    }

    override fun showServiceError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    // The licence title and CCPA link are only shown for US locales
    override fun updateCcpaLinkVisibility() {
        // Uses the first configured locale's country, uppercased. For example, en_US gives "US"
        // and both views show; en_GB gives "GB" and both are hidden; an empty country also hides
        // them.
        val country = resources.configuration.locales.get(0).country.uppercase(Locale.ROOT)
        if (country.contains("US")) {
            components.licenseTitle.visibility = View.VISIBLE
            components.ccpaLink.visibility = View.VISIBLE
        } else {
            components.licenseTitle.visibility = View.GONE
            components.ccpaLink.visibility = View.GONE
        }
    }

    override fun showForgotPasswordScreen() {
        // An empty email field becomes a null Optional value, so the next screen gets no email
        // instead of an empty string.
        RouteTo(this).loginHealthyRoutes.showPassword(
                Optional(components.emailInput.text?.takeIf { it.isNotEmpty() }?.toString()))
    }

    // terms page in a web view
    override fun showTermsScreen() {
        startActivity( WebViewActivity.createIntent(requiredContext(),
                                                          "https://gym.example/member-terms/android",
                                                     getString(R.string.eula_title),
                                                     false))

        // Applies a fade transition to the activity just started. The other screen launchers below
        // do the same.
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // privacy policy in a web view
    override fun showPrivacyPolicyScreen() {
        startActivity( WebViewActivity.createIntent(requiredContext(),
                "https://www.gym.example/privacy/",
                getString(R.string.action_privacy_policy),
                false))

        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // app feedback
    override fun showFeedbackScreen() {
        startActivity(AppFeedbackActivity.createAnonymousIntent(requiredContext(), true))

        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // CCPA page in a web view
    override fun showCcpaScreen() {
        startActivity( WebViewActivity.createIntent(requiredContext(),
                "https://www.gym.example/ccpa/",
                getString(R.string.ca_privacy_policy_title),
                false))

        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Null when the host activity doesn't implement LoginListener; success and error results are
     * then dropped.
     */
    private val loginListener: LoginListener?
        get() = activity as? LoginListener

    /**
     * Validates every annotated field in Components. Login runs only when all of them pass,
     * sending the trimmed email and password plus the app version string.
     */
    private fun submit() {
        if (FormValidator.validate(context, components) { result, fails, passes ->
                    showValidationResults(result, fails, passes) }) {
            presenter.login(
                    UIHelper.getTrimmedText(components.emailInput),
                    UIHelper.getTrimmedText(components.passwordInput),
                    AppUtils.getVersionString(requireContext()))
        }
    }

    private fun showValidationResults(
            result: Boolean,
            fails: List<FormValidator.ValidationFail>,
            passes: List<View>,
            focusFirstFail: Boolean = true) {
        // Failures put their message on the enclosing TextInputLayout, and passes clear it. On
        // submit, focusFirstFail defaults to true, so the first failing field is focused.
        if (!result) {
            fails.forEach {
                // The error goes on the layout, not the edit text. A field with no TextInputLayout
                // ancestor gets no error shown.
                val view = it.view.findAncestorOfType(TextInputLayout::class.java)
                view?.error = it.message
            }
            if (focusFirstFail) fails.firstOrNull()?.view?.requestFocus()
        }

        passes.forEach {
            val view = it.findAncestorOfType(TextInputLayout::class.java)
            view?.error = null
        }
    }

    inner class Components {
        /**
         * The email must be non-empty after trimming and must also match the pattern. The password
         * is only required to be non-empty.
         */
        @BindView(R.id.email_input)
        @Custom(messageId = R.string.email_required, value = TrimmedNotEmptyValidator::class)
        @RegExp(messageId = R.string.email_invalid, value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+$")
        lateinit var emailInput: TextInputEditText
        @BindView(R.id.password_input)
        @Custom(messageId = R.string.password_required, value = TrimmedNotEmptyValidator::class)
        lateinit var passwordInput: TextInputEditText
        @BindView(R.id.forgot_password_button) lateinit var forgotPasswordButton: Button
        @BindView(R.id.feedback_button) lateinit var feedbackButton: Button

        @BindView(R.id.eula_link) lateinit var eulaLink: TextView
        @BindView(R.id.pp_link) lateinit var ppLink: TextView
        @BindView(R.id.license_title) lateinit var licenseTitle: TextView
        @BindView(R.id.ccpa_link) lateinit var ccpaLink: TextView

        @BindView(R.id.submit_button) lateinit var submitButton: View

        /**
         * Passed to validateSingleView as the form's container for the single-field checks.
         */
        @BindView(R.id.container) lateinit var container: ViewGroup
    }

    override fun injectComponent(component: LoginComponent) {
        component.inject(this)
    }

    companion object {
        /**
         * Lets onPositiveClicked tell the connection-error dialog apart from other message
         * dialogs.
         */
        private const val REQUEST_CONNECTION_ERROR = 1
    }
}

/*
 * Runs the sign-up form: the user fills in names, email and password, the form is validated field
 * by field and as a whole, and the built User goes to CreateUserPresenter to be created.
 * Injection, presenter wiring, title, analytics and view binding are attached as behaviors in
 * init, and the Dagger component is built from the fragment's CreateUserModel argument. The
 * presenter calls back through the View methods to show a spinner, errors or a login result.
 * Dialog button clicks come back through onPositiveClicked, keyed by request code.
 */
package com.quanebex.app.ui.login

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.api.models.User
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.isNoNetworkConnection
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findViewsOfType
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.validators.MatchingValidator
import com.quanebex.app.validators.MatchingValidatorIgnoreCase
import com.quanebex.app.validators.TextInputLayoutValidator
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.vi.datasdk.R
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.Joined
import eu.inmite.android.lib.validations.form.annotations.RegExp
import javax.inject.Inject

class CreateUserFragment : BehaviorFragment(),
    CreateUserPresenter.View,
    ScreenScopeInjectorBehavior.Injector<CreateUserComponent>,
    MessageDialogFragment.MessageDialogListener {

    /**
     * Set by injectComponent; the presenter lambda below reads it lazily because it is not
     * available at construction.
     */
    @Inject lateinit var presenter: CreateUserPresenter

    /**
     * Holds the optional invitation and is read when the Dagger component is built, so arguments
     * must already be attached by then. A null bundle is reported before the !! throws.
     */
    private val modelArgument: CreateUserModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(CreateUserModel::class.java)
    }
    val components = Components()
    /**
     * Null when the host activity is not a LoginListener, in which case a login success is
     * dropped.
     */
    private val loginListener: LoginListener? get() = activity as? LoginListener

    init {
        // The component factory runs inside the behavior, not here, so modelArgument and
        // requiredContext() are not touched during construction.
        addBehaviors(
            ScreenScopeInjectorBehavior(this, { _: Context -> DaggerCreateUserComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .createUserModule(CreateUserModule(modelArgument))
                    .build() }),

            FragmentMvpBehavior(this, this) { presenter },

            TitleBehavior(R.string.login_create_account_title),
            AnalyticsBehavior("Sign Up Create Account"),
            BindViewBehavior(components) { state ->
                    if (state == null) {
                        // Prefills from the invitation only on a fresh start; with saved state the
                        // restored field values are kept instead.
                        presenter.getUserInvitation()?.let { userInvitation ->
                            firstNameInput.setText(userInvitation.firstName)
                            lastNameInput.setText(userInvitation.lastName)
                            emailInput.setText(userInvitation.email)
                        }
                    }

                    // Password fields otherwise get a monospace typeface
                    passwordInput.typeface = Typeface.DEFAULT
                    retypePasswordInput.typeface = Typeface.DEFAULT

                    submitButton.setOnClickListener { onSubmit() }

                    // Validates just the field that lost focus, and only while resumed, so focus
                    // changes outside that state raise no errors.
                    val listener = View.OnFocusChangeListener { view, hasFocus ->
                        if (!hasFocus && isResumed) {
                            TextInputLayoutValidator.validateSingleView(components, components.container, view)
                        }
                    }
                    // Every EditText under the container shares this one listener, including both
                    // retype fields.
                    for (editText in components.container.findViewsOfType(EditText::class.java)) {
                        editText.onFocusChangeListener = listener
                    }
                }
        )
    }

    override fun injectComponent(component: CreateUserComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_create_user, container, false)
    }

    /**
     * Only the first name, last name and email are copied; the retype fields serve validation only
     * and the password travels separately.
     */
    private fun buildUser(): User {
        return User.Builder()
                .setFirstName(UIHelper.getTrimmedText(components.firstNameInput))
                .setLastName(UIHelper.getTrimmedText(components.lastNameInput))
                .setEmail(UIHelper.getTrimmedText(components.emailInput))
                .useDefaultTimezone()
                .build()
    }

    private fun onSubmit() {
        // The block builds and submits the request; the password is trimmed like the names, so
        // surrounding spaces never reach the presenter.
        TextInputLayoutValidator.validateForm(context, components) {
            val user = buildUser()
            val plainTextPassword = UIHelper.getTrimmedText(components.passwordInput)
            val versionString = AppUtils.getVersionString(requireContext())
            presenter.createUser(user, plainTextPassword, versionString)
        }
    }

    override fun onLoginSucceeded(user: User, isNewUserCreated: Boolean) {
        loginListener?.onLoginSucceeded(user, isNewUserCreated)
    }

    /**
     * Tagged MSG_CANCEL_CREATE_USER, so Yes sends the user to the login screen via
     * onPositiveClicked.
     */
    override fun showDuplicateUserError() {
        MessageDialogFragment.ErrorBuilder(this)
            .setMessageRes(R.string.create_account_generic_error)
            .setPositiveButtonRes(R.string.yes)
            .setNegativeButtonRes(R.string.no)
            .setRequestCode(MSG_CANCEL_CREATE_USER)
            .show(childFragmentManager, null)
    }

    override fun showServiceError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun onLoginFailed(error: Throwable) {
        // A missing connection gets its own message; every other failure shows the generic
        // create-account error.
        val errorMessage = when {
            error.isNoNetworkConnection() -> getString(R.string.error_no_network_message)
            else -> getString(R.string.create_account_error)
        }

        // Not cancelable, so the user has to pick Retry or Cancel; Retry comes back as
        // MSG_TRY_AGAIN.
        MessageDialogFragment.ErrorBuilder(this)
                .setMessage(errorMessage)
                .setPositiveButtonRes(R.string.retry)
                .setNegativeButtonRes(R.string.cancel)
                .setRequestCode(MSG_TRY_AGAIN)
                .setCancelable(false)
                .show(childFragmentManager, null)
    }

    /**
     * Both paths use the default spinner in the child fragment manager, so a show is undone by the
     * matching dismiss.
     */
    override fun setBlockingWaitVisible(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    /**
     * Only positive clicks are acted on here. Retry rebuilds the User from the current fields and
     * calls loginNewUser rather than createUser.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            MSG_CANCEL_CREATE_USER -> RouteTo(this).loginRoutes.showLogin()
            MSG_TRY_AGAIN -> {
                val user = buildUser()
                val plainTextPassword = UIHelper.getTrimmedText(components.passwordInput)
                presenter.loginNewUser(user, plainTextPassword)
            }
        }
    }

    /**
     * Holds the binding targets and validation rules. The order runs first name (0), last name
     * (1), email (2), email match (3), password (4) and password match (5). The email match
     * ignores case; the password match does not.
     */
    inner class Components {
        @BindView(R.id.container) lateinit var container: ViewGroup
        @BindView(R.id.passwordInput) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.password_required, order = 4) @RegExp(value = PASSWORD_REGEX, messageId = R.string.password_invalid)
        lateinit var passwordInput: EditText
        @BindView(R.id.retypePasswordInput) @Joined(value = [R.id.passwordInput, R.id.retypePasswordInput], validator = MatchingValidator::class, messageId = R.string.password_mismatch, order = 5)
        lateinit var retypePasswordInput: EditText
        @BindView(R.id.firstNameInput) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.first_name_required, order = 0)
        lateinit var firstNameInput: EditText
        @BindView(R.id.lastNameInput) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.last_name_required, order = 1)
        lateinit var lastNameInput: EditText
        @BindView(R.id.emailInput) @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.email_required, order = 2) @RegExp(value = EMAIL_REGEX, messageId = R.string.email_invalid) lateinit var emailInput: EditText
        @BindView(R.id.retypeEmailInput) @Joined(value = [R.id.emailInput, R.id.retypeEmailInput], validator = MatchingValidatorIgnoreCase::class, messageId = R.string.email_mismatch, order = 3)
        lateinit var retypeEmailInput: EditText
        @BindView(R.id.submitButton) lateinit var submitButton: View
    }

    companion object {

        /**
         * Requires 1 to 256 characters without whitespace or @ before the @, then a domain label
         * followed by one or more dot-separated labels.
         */
        private const val EMAIL_REGEX =
                "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+$"
        /**
         * Accepts only text with at least eight grapheme clusters, at least one Unicode number and
         * at least one letter.
         */
        const val PASSWORD_REGEX = "^\\X*(?=\\X{8,100})(?=\\X*\\p{N})(?=\\X*\\p{L}\\p{M}*)\\X*$"

        /**
         * Request codes for the two error dialogs; they must differ so onPositiveClicked can tell
         * them apart.
         */
        private const val MSG_TRY_AGAIN = 2
        private const val MSG_CANCEL_CREATE_USER = 1
    }
}

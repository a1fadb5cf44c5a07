/*
 * Signs a prospect up by collecting an email and password, checking them against the validation
 * annotations on the fields, and passing the trimmed values plus the device time zone id to the
 * presenter. The behaviors registered in init do the wiring: screen-scoped injection (with a
 * component built from the model in the fragment arguments), MVP attachment to the presenter,
 * title, analytics, view binding that installs the listeners, and snackbar handling. Each field is
 * validated when it loses focus and all fields are validated again on submit, and a field's error
 * is cleared as soon as the user edits it. The presenter answers through showLoading, hideLoading,
 * renderState and onLoggedIn, and onLoggedIn hands the new user to the host activity.
 */
package com.quanebex.app.ui.login.healthy.prospect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.LoginListener
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import java.util.TimeZone
import javax.inject.Inject

class CreateProspectAccountFragment : BehaviorFragment(),
    CreateProspectAccountPresenter.View,
    ScreenScopeInjectorBehavior.Injector<CreateProspectAccountComponent>
{
    @Inject
    lateinit var presenter: CreateProspectAccountPresenter

    @BindView(R.id.create_account) lateinit var createAccount: Button

    /**
     * After trimming, the text must not be empty, and it must match a pattern with exactly one @
     * and at least one dot-separated label after it; each rule reports its own message.
     */
    @BindView(R.id.email_input) @Custom(messageId = R.string.validation_create_account_email, value = TrimmedNotEmptyValidator::class)
    @RegExp(messageId = R.string.validation_sign_up_email, value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+$")
    lateinit var emailInput: TextInputEditText

    @BindView(R.id.email_input_layout) lateinit var emailInputLayout: TextInputLayout

    /**
     * Besides being non-blank after trimming, the pattern's lookaheads require at least one digit
     * and at least one letter somewhere in the text.
     */
    @BindView(R.id.password_input) @Custom(messageId = R.string.validation_create_account_password, value = TrimmedNotEmptyValidator::class)
    @RegExp(messageId = R.string.validation_set_profile_password, value = "^\\X*(?=\\X{8,100})(?=\\X*\\p{N})(?=\\X*\\p{L}\\p{M}*)\\X*$")
    lateinit var passwordInput: TextInputEditText

    @BindView(R.id.password_input_layout) lateinit var passwordInputLayout: TextInputLayout

    /**
     * Holds the error snackbar so that a later error updates its text instead of stacking a second
     * bar; SnackbarBehavior reads it through a lambda, so it always sees the current instance.
     */
    private var snackbar: Snackbar? = null

    /**
     * Lazy, so the arguments are first read when the injector lambda runs, not in the constructor;
     * if they are missing, a crash message is reported before the !! throws.
     */
    private val model: CreateProspectAccountModel by lazy {
        if (this.arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        this.arguments!!.requireFromBundle(CreateProspectAccountModel::class.java)
    }

    /**
     * Null when the host activity does not implement LoginListener, and then a successful login
     * notifies no one.
     */
    private val loginListener: LoginListener?
        get() = activity as? LoginListener

    override fun injectComponent(component: CreateProspectAccountComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_account_prospect, container, false)
    }

    /**
     * Runs during construction, so the lambdas here only capture model, presenter and the views,
     * and use them later when each behavior fires.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerCreateProspectAccountComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .createProspectAccountModule(CreateProspectAccountModule(model))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.empty),
            AnalyticsBehavior("Prospect Create Account"),
            BindViewBehavior(this, componentConfiguration = {
                // Validate a field once it loses focus
                val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    if (!hasFocus && isResumed) {
                        // The isResumed check skips validation on focus changes while the fragment
                        // is not resumed. Passing false keeps a field that fails on blur from
                        // pulling focus back to itself.
                        FormValidator.validateSingleView(this, this.view, view) { result, failed, passing ->
                            handleValidation(result, failed, passing, false)
                        }
                    }
                }

                passwordInput.onFocusChangeListener = focusChangeListener
                emailInput.onFocusChangeListener = focusChangeListener

                with (emailInput) {
                    addTextChangedListener(object: TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Removes a stale message on the first edit; the field is checked
                            // again only on blur or submit.
                            if (s != null && emailInputLayout.error != null) {
                                emailInputLayout.error = null
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            //No-op
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            //No-op
                        }
                    })
                }

                with (passwordInput) {
                    addTextChangedListener(object: TextWatcher{
                        override fun afterTextChanged(s: Editable?) {
                            if (s != null && passwordInputLayout.error != null) {
                                passwordInputLayout.error = null
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            //No-op
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            //No-op
                        }
                    })
                    // Returning true consumes the Done action; for any other IME action, false
                    // lets the default handling run.
                    setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            validateAndSubmit()
                            true
                        } else {
                            false
                        }
                    }
                }

                createAccount.setOnClickListener {
                    validateAndSubmit()
                }
            }),
            SnackbarBehavior { snackbar }
        )
    }

    /**
     * FormValidator.validate checks every annotated field and reports to handleValidation, and the
     * account is created only when all of them pass, with trimmed input and a zone id such as
     * "Europe/Berlin".
     */
    private fun validateAndSubmit() {
        if (FormValidator.validate(this.context, this) { result, failed, passing ->
                handleValidation(result, failed, passing)
            }) {
            val email = UIHelper.getTrimmedText(this.emailInput)
            val password = UIHelper.getTrimmedText(this.passwordInput)
            val tzid = TimeZone.getDefault().id
            presenter.createAccount(email, password, tzid)
        }
    }

    /**
     * Errors are shown on the enclosing TextInputLayout found by walking up from each view, and
     * views with no such ancestor are skipped. Passing views get their errors cleared, so fixing
     * one field on submit removes its old message even when another field still fails.
     */
    private fun handleValidation(
        passedValidation: Boolean,
        failResults: MutableList<FormValidator.ValidationFail>,
        passingResults: MutableList<out View>,
        focusFirstError: Boolean = true
    ) {
        // Show failed/passing results to user
        if (!passedValidation) {
            for (res in failResults) {
                val view: View = res.view
                val inputLayout: TextInputLayout? = view.findAncestorOfType(TextInputLayout::class.java)
                inputLayout?.error = res.message
            }

            if (focusFirstError) {
                failResults.firstOrNull()?.view?.requestFocus()
            }
        }
        for (view in passingResults) {
            val inputLayout: TextInputLayout? = view.findAncestorOfType(TextInputLayout::class.java)
            inputLayout?.error = null
        }
    }

    /**
     * The flags tell the listener that an account was just created and that this is the prospect's
     * first login.
     */
    override fun onLoggedIn(user: User) {
        loginListener?.successLogin(user = user, isNewUserCreated = true, isProspectFirstLogin = true)
    }

    /**
     * Using childFragmentManager ties the wait dialog to this fragment.
     */
    override fun showLoading() = SpinWaitDialogFragment.showDefault(childFragmentManager)

    override fun hideLoading() = SpinWaitDialogFragment.dismissDefault(childFragmentManager)

    /**
     * State without an error changes nothing here. An error while not loading shows or updates the
     * snackbar, and an error state that is loading again dismisses it, so an old message does not
     * linger during a retry.
     */
    override fun renderState(viewModel: CreateProspectAccountVM) {
        if (viewModel.error != null) {
            if (!viewModel.isLoading) {
                val errorType = ErrorType.fromThrowable(viewModel.error)
                val errorMsg = errorType.simpleDescription(context = requiredContext())
                // setText returns the same snackbar, so a bar that is still shown or queued is
                // reused; otherwise a new LENGTH_LONG bar is made and shown.
                snackbar = if (snackbar?.isShownOrQueued == true) {
                    snackbar?.setText(errorMsg)
                } else {
                    Snackbar.make(
                        requireView(), errorMsg,
                        BaseTransientBottomBar.LENGTH_LONG
                    ).also { it.show() }
                }
            } else {
                snackbar?.dismiss()
                snackbar = null
            }

        }
    }
}

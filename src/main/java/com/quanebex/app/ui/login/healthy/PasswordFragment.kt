/*
 * Shows the forgot-password form: one email field is validated, and a valid entry is handed to
 * PasswordPresenter to request a reset. The init block registers behaviors. The injector builds a
 * PasswordComponent from the app's user component and a PasswordModule that carries the email read
 * from arguments, then injects presenter. FragmentMvpBehavior links that presenter to this
 * fragment as its View. The presenter then drives the wait spinner, error dialogs and a success
 * dialog, and dismissing that dialog routes back to login.
 */
package com.quanebex.app.ui.login.healthy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.Optional
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import javax.inject.Inject

class PasswordFragment : BehaviorFragment(),
        PasswordPresenter.View,
        ScreenScopeInjectorBehavior.Injector<PasswordComponent>,
        MessageDialogFragment.MessageDialogListener {
    /**
     * FormValidator reads these annotations in onReset: the trimmed text must not be empty, and it
     * must match the pattern. Each rule reports its own message resource.
     */
    @BindView(R.id.email_input)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.validator_empty_email)
    @RegExp(value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+$", messageId = R.string.validator_invalid_email)
    lateinit var emailInput: TextInputEditText

    /**
     * Lazy, so arguments are read only when the component builder first runs, not during
     * construction. A null bundle is reported with a message, and then the !! throws a
     * NullPointerException.
     */
    private val optionalEmail by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle<Optional<String>>()
    }

    @Inject
    lateinit var presenter: PasswordPresenter

    /**
     * The component lambda defers building until the injector behavior runs it, and { presenter }
     * is read only then, after injection has set the field.
     */
    init {
        addBehaviors(ScreenScopeInjectorBehavior(this) { DaggerPasswordComponent.builder()
                .userComponent(App.getUserComponent(requiredContext()))
                .passwordModule(PasswordModule(email = optionalEmail.value))
                .build() },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.forgot_password_title),
                BindViewBehavior(this))
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_password, container, false)
    }

    @OnClick
    fun onReset() {
        // The callback applies field errors on every validation. Only a passing result sends the
        // trimmed email to the presenter.
        if (FormValidator.validate(activity, this) { result, failedValidations, passedValidations -> applyValidationResults(result, failedValidations, passedValidations) }) {
            val email = UIHelper.getTrimmedText(emailInput)
            presenter.resetPassword(email)
        }
    }

    /**
     * A null Editable makes the comparison false, so the field is left untouched then too.
     */
    override fun showEmail(email: String) {
        // Only fills the field when it has text that is empty
        if (emailInput.text?.isEmpty() == true) {
            emailInput.setText(email)
        }
    }

    /**
     * With no context, for example once the fragment is detached, no dialog is shown.
     * RESET_SUCCESS comes back in onDismissed.
     */
    override fun showResetSuccess() {
        context?.also {
            MessageDialogFragment.Builder(it)
                    .setRequestCode(RESET_SUCCESS)
                    .setMessageRes(R.string.password_sent_success)
                    .show(childFragmentManager, null)
        }
    }

    override fun injectComponent(component: PasswordComponent) {
        component.inject(this)
    }

    /**
     * Only RESET_SUCCESS is handled; any other request code is ignored.
     */
    override fun onDismissed(requestCode: Int, payload: Any?) {
        when (requestCode) {
            RESET_SUCCESS -> RouteTo(this).loginHealthyRoutes.resetToLogin()
        }
    }

    /**
     * Shows or removes the default spin-wait dialog in the child fragment manager.
     */
    override fun showBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    private fun applyValidationResults(result: Boolean,
                                       failedValidations: List<FormValidator.ValidationFail>,
                                       passedValidations: List<View>) {
        // Each failed field shows its message on the enclosing TextInputLayout. A field with no
        // such ancestor gets no error.
        if (!result) {
            failedValidations.forEach {
                it.view.findAncestorOfType(TextInputLayout::class.java)?.error = it.message
            }
        }
        // Runs whatever the result, so fields that now pass lose any error left from an earlier
        // attempt.
        passedValidations.forEach { it.findAncestorOfType(TextInputLayout::class.java)?.error = null }
    }

    companion object {
        /**
         * Request code that ties the success dialog to its dismissal handling in onDismissed.
         */
        private const val RESET_SUCCESS = 1
    }

}

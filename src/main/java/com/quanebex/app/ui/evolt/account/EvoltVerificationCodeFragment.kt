/*
 * Shows a themed form where the user types a verification code, checks that it is not blank, and
 * sends the trimmed code to EvoltVerificationCodePresenter. The EvoltAccountVerifyModel read from
 * the fragment arguments goes into EvoltVerificationCodeModule when the behavior-created Dagger
 * component is built, and that component injects the presenter. The presenter reports back through
 * the View callbacks: a blocking spinner, service error dialogs, a member-not-found dialog whose
 * positive button goes back, or navigation to the scans route on success.
 */
package com.quanebex.app.ui.evolt.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.view.ContextThemeWrapper
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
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
import eu.inmite.android.lib.validations.form.FormValidator.ValidationFail
import eu.inmite.android.lib.validations.form.annotations.Custom
import javax.inject.Inject

class EvoltVerificationCodeFragment : BehaviorFragment(), EvoltVerificationCodePresenter.View,
    DefaultScrollBehavior, ScreenScopeInjectorBehavior.Injector<EvoltVerificationCodeComponent>,
    MessageDialogFragment.MessageDialogListener {
    /**
     * Resolved lazily because arguments are not yet set while the fragment is constructed; the
     * first read happens when the Dagger component is built. If arguments are null, a crash
     * message is reported and the !! then throws.
     */
    private val verifyModelLazy = lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(EvoltAccountVerifyModel::class.java)
    }

    @Inject
    lateinit var presenter: EvoltVerificationCodePresenter

    /**
     * FormValidator checks this field with TrimmedNotEmptyValidator, so an empty or
     * whitespace-only code fails with the required-code message.
     */
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.validation_EvoltVerificationCode_required)
    @BindView(R.id.code_edit_text)
    lateinit var codeInput: TextInputEditText

    @BindView(R.id.next_2_button)
    lateinit var nextButton: Button

    @BindView(R.id.resend_evolt_confirmation_button)
    lateinit var resendСode: Button

    /**
     * Deferred until onCreateView first needs it, since activity is not attached while the
     * fragment is being constructed.
     */
    private val themeWrapperLazy = lazy { ContextThemeWrapper(activity, R.style.TrApp_White) }
    private val verifyModel: EvoltAccountVerifyModel
        get() = verifyModelLazy.value
    private val themeWrapper: ContextThemeWrapper
        get() = themeWrapperLazy.value

    init {
        // Behaviors are added in the initializer so they are in place before lifecycle callbacks
        // run; the component lambda reads verifyModel, so the arguments must be set by the time it
        // is invoked.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { DaggerEvoltVerificationCodeComponent.builder().userComponent(App.getUserComponent(requiredContext())).evoltVerificationCodeModule(EvoltVerificationCodeModule(verifyModel)).build() },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.evolt_verification_title),
            AnalyticsBehavior("Evolt Verification Code"),
            BindViewBehavior(this) {
                resendСode.setOnClickListener { presenter.resendCode() }
                nextButton.setOnClickListener { validateAndSubmit() }
            }
        )
    }

    private fun validateAndSubmit() {
        // The callback lets showValidationResults mark the fields; the trimmed code reaches the
        // presenter only when validate returns true, so a code made only of spaces is not
        // submitted.
        if (FormValidator.validate(context, this) { result, failedValidations, passedValidations -> showValidationResults(result, failedValidations, passedValidations) }) {
            presenter.submitCode(UIHelper.getTrimmedText(codeInput))
        }
    }

    /**
     * Each failed field gets its message on its enclosing TextInputLayout, and the first failed
     * one takes focus unless requestFocus is false. Passed fields have their error cleared, so a
     * stale message disappears after a correction. A field without such an ancestor shows nothing.
     */
    private fun showValidationResults(validationResult: Boolean, failedValidations: List<ValidationFail>, passedValidations: List<View>, requestFocus: Boolean = true) {
        if (!validationResult) {
            failedValidations.forEach {
                val textInputLayout: TextInputLayout? = it.view.findAncestorOfType()
                textInputLayout?.error = it.message
            }

            if (requestFocus) {
                failedValidations.firstOrNull()?.view?.requestFocus()
            }
        }

        passedValidations.forEach {
            val textInputLayout: TextInputLayout? = it.findAncestorOfType()
            textInputLayout?.error = null
        }
    }

    /**
     * Only the return-to-start request code is handled; positive clicks from any other dialog are
     * ignored.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            DIALOG_REQ_RETURN_TO_START -> requireActivity().onBackPressed()
        }
    }

    /**
     * Tagging the dialog with DIALOG_REQ_RETURN_TO_START routes its positive click to
     * onPositiveClicked, which presses back.
     */
    override fun onMemberNotFound() {
        MessageDialogFragment.ErrorBuilder(this)
            .setRequestCode(DIALOG_REQ_RETURN_TO_START)
            .setTitleRes(R.string.dialog_generic_title)
            .setMessageRes(R.string.messages_generic_memberNotFound)
            .show(childFragmentManager)
    }

    override fun onLinkSucceeded() {
        RouteTo(this).accountRoutes.evolt.showScans()
    }

    /**
     * true shows the default spinner dialog in childFragmentManager, and false dismisses it.
     */
    override fun showBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun injectComponent(component: EvoltVerificationCodeComponent) {
        component.inject(this)
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * Cloning the inflater with themeWrapper makes the inflated views use TrApp_White rather than
     * the activity's theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Hard-override the theme
        val localizedLayoutInflater = inflater.cloneInContext(themeWrapper)
        return localizedLayoutInflater.inflate(R.layout.fragment_evolt_verification_code, container, false)
    }

    companion object {
        private const val DIALOG_REQ_RETURN_TO_START = 1
    }
}

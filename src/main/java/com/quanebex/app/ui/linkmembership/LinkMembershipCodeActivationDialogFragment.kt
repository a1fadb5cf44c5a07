/*
 * Shows a dialog where the user enters a membership confirmation code, then asks the injected
 * presenter to link that code to the user named in the fragment arguments. The behaviors added in
 * init do the setup: one builds the screen component from the user component and injects the
 * presenter, one attaches the presenter to this view, and one inflates the form into an
 * AlertDialog and sets the info text. onStart wires the positive button to onConfirmClick. That
 * method checks that the trimmed code is not empty before calling linkByCode. The presenter then
 * reports back through showLoading, hideLoading, showError and onLinkSuccess.
 */
package com.quanebex.app.ui.linkmembership

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.CreateDialogBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import javax.inject.Inject

class LinkMembershipCodeActivationDialogFragment : BehaviorDialogFragment(), LinkMembershipCodeActivationPresenter.View,
        ScreenScopeInjectorBehavior.Injector<LinkMembershipCodeActivationComponent> {

    @BindView(R.id.codeInputLayout)
    lateinit var codeInputLayout: TextInputLayout

    /**
     * FormValidator.validate checks this field with TrimmedNotEmptyValidator, and the message of a
     * failed check reaches showValidationErrors.
     */
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.validation_email_new_invalid)
    @BindView(R.id.codeInput)
    lateinit var codeInput: EditText

    @BindView(R.id.infoMessage)
    lateinit var infoMessage: TextView

    @Inject
    lateinit var presenter: LinkMembershipCodeActivationPresenter

    /**
     * Read lazily, so the arguments are only touched after the fragment is in use; if they are
     * null, a crash message is reported and the !! then throws.
     */
    private val membershipCodeModel: MembershipCodeModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(MembershipCodeModel::class.java)
    }

    init {
        // The MVP behavior gets the presenter through a lambda, so the lateinit field is read only
        // when the behavior asks for it, not while init runs.
        addBehaviors(
                ScreenScopeInjectorBehavior(this, {
                    DaggerLinkMembershipCodeActivationComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .build()
                }),
                FragmentMvpBehavior(this, this, { presenter }),
                AnalyticsBehavior("Link Membership Confirmation Code"),
                CreateDialogBehavior({ _, _, view: View? ->
                    AlertDialog.Builder(requiredContext()).setTitle(R.string.membership_confirm_title).setView(view)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.membership_confirm_submit, null).create()
                }, R.layout.form_membership_confirmation_code, this) { _, _ ->
                    infoMessage.setText(R.string.membership_confirm_info)
                }
        )
    }

    private fun onConfirmClick(view: View) {
        // Clears the old error first, so an entry that now passes does not keep showing the
        // previous message.
        codeInputLayout.error = null
        val code = codeInput.text.toString().trim()
        // validate returns whether every annotated field passed, and its callback shows any
        // failures; linkByCode runs only when it returns true.
        if (FormValidator.validate(activity, this) { result, failedValidations, _ ->
            showValidationErrors(result, failedValidations)
        }) {
            presenter.linkByCode(membershipCodeModel.user.id, code, membershipCodeModel.isSignUpInProgress)
        }
    }

    private fun showValidationErrors(valid: Boolean, failedValidations: List<FormValidator.ValidationFail>) {
        if (!valid) {
            // Joins every failure message with newlines, then trims the ends: failures "A" and "B"
            // give "A\nB".
            val result = StringBuilder()
            for (failedValidation in failedValidations) {
                result.append(failedValidation.message).append('\n')
            }
            codeInputLayout.error = result.toString().trim { it <= ' ' }
        }
    }

    override fun showLoading() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun showError(error: ServiceError) {
        // A non-retryable error is shown inline in the info text and the dialog stays open; a
        // retryable one opens a separate service error dialog.
        if (!error.isRetryable) {
            infoMessage.setText(R.string.membership_confirm_validation_error)
        } else {
            ServiceErrorDialogFragment.showServiceError(activity, childFragmentManager, error)
        }
    }

    override fun injectComponent(component: LinkMembershipCodeActivationComponent) {
        component.inject(this)
    }

    /**
     * Closes the dialog, then tells the host activity, but only if it implements
     * LinkMembershipListener.
     */
    override fun onLinkSuccess() {
        dismiss()
        (activity as? LinkMembershipListener)?.onMembershipLinked(membershipCodeModel.isSignUpInProgress)
    }

    override fun onStart() {
        // The listener is set on the button after the dialog is shown. That replaces AlertDialog's
        // own click handling, which dismisses the dialog, so the dialog stays open when validation
        // fails.
        super.onStart()
        (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.let { button ->
            button.setOnClickListener {
                onConfirmClick(it)
            }
        } ?: (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
            onConfirmClick(it)
        }
    }
}

/*
 * Lets the user verify a membership by keyfob number in link, relink or create-account mode, which
 * is read lazily from the fragment arguments. The title and analytics name come from that mode
 * through behaviors registered in the constructor. The Next button and the keyboard Done action
 * both validate the annotated input, show or clear errors on the enclosing TextInputLayout, and
 * route the trimmed keyfob to the name or date-of-birth step.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom

class VerifyByKeyfobFragment : BehaviorFragment() {

    /**
     * Lazy because arguments are not available while the constructor and init block run; the
     * behavior lambdas read it only when they are invoked.
     */
    private val verifyUserMode: VerifyUserMode by lazy {
        if (arguments == null) {
            // Logs a readable message before the !! below throws on null arguments.
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(VerifyUserMode::class.java)
    }

    /**
     * FormValidator finds this field through its annotation and fails it when the trimmed text is
     * empty, showing the keyfob_required message.
     */
    @BindView(R.id.keyfob_input)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.keyfob_required)
    lateinit var keyfobInput: TextInputEditText

    init {
        addBehaviors(
            TitleBehavior { resolveTitle(verifyUserMode) },
            AnalyticsBehavior { resolveAnalyticsName(verifyUserMode) },
            BindViewBehavior(this) {
                // Set inside BindViewBehavior because keyfobInput is only bound once the view
                // exists.
                keyfobInput.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            validateAndSubmit()
                            // Returning true consumes Done; any other action returns false so the
                            // default editor handling still runs.
                            true
                        }
                        else -> false
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verify_by_keyfob, container, false)
    }

    @OnClick
    internal fun onNextClick() {
        validateAndSubmit()
    }

    @OnClick
    internal fun OnLocatingKeyfobNumberClick() {
        MessageDialogFragment.Builder(this)
            .setTitleRes(R.string.verify_keyfob_help_title)
            .setViewResId(R.layout.layout_locate_keyfob)
            .show(this, null)
    }

    @OnClick
    internal fun onFeedbackClick() {
        startActivity(AppFeedbackActivity.createAnonymousIntent(requiredContext(), true))

        // Override the transition of this activity.
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun validateAndSubmit() {
        // validate checks every annotated field, reports the results to applyValidation, and
        // returns the overall result, so submission happens only when all fields pass.
        if (FormValidator.validate(context, this) { validationResult,
                invalidValidations,
                validValidation ->
                applyValidation(validationResult, invalidValidations, validValidation)
            }
        ) {
            // Trimmed so that surrounding spaces, which the validator also ignores, never reach
            // the next screen.
            val keyfob = UIHelper.getTrimmedText(keyfobInput)
            submitKeyfob(keyfob)
        }
    }

    private fun applyValidation(
        isValid: Boolean,
        failedValidations: MutableList<FormValidator.ValidationFail>,
        successValidations: MutableList<View>
    ) {
        // If the overall status result says we are false, then render the error for every
        // invalid validation.
        if (isValid.not()) {
            failedValidations.forEach {
                // When a failing view has no TextInputLayout ancestor, ?. skips it and no error is
                // shown.
                it.view.findAncestorOfType(TextInputLayout::class.java)?.error = it.message
            }
        }

        // Clear the error from every view that has a passing validation.
        successValidations.forEach {
            // Passing fields have their error reset, so a message from an earlier failed attempt
            // disappears once the input becomes valid.
            it.findAncestorOfType(TextInputLayout::class.java)?.error = null
        }
    }

    fun submitKeyfob(keyfob: String) {
        // The mode is passed along so the next step keeps the same link, relink or create flow.
        RouteTo(this).loginHealthyRoutes.showVerifyNameOrDob(
            keyfob,
            verifyUserMode
        )
    }

    private fun resolveAnalyticsName(verifyUserMode: VerifyUserMode): String {
        return when {
            // linkMode wins over relinkMode when both are set, and create-account is the fallback.
            verifyUserMode.linkMode -> "Link Membership By Keyfob"
            verifyUserMode.relinkMode -> "Relink Membership Verify By Keyfob"
            else -> "Create Account Verify By Keyfob"
        }
    }

    private fun resolveTitle(verifyUserMode: VerifyUserMode): String {
        return when {
            // Uses the same order as resolveAnalyticsName, so the title and the analytics name
            // always agree on the mode.
            verifyUserMode.linkMode -> getString(R.string.link_membership_title)
            verifyUserMode.relinkMode -> getString(R.string.relink_membership_title)
            else -> getString(R.string.create_account_title)
        }
    }
}

/*
 * Collects a prospect's first and last name, checks that each is non-blank after trimming, and
 * sends both with a string from the fragment arguments to the create-account route. A field is
 * checked on its own when it loses focus, and its error is shown without moving focus. The whole
 * form is checked when Next is tapped or Done is pressed on the last name, and only a passing
 * whole-form check navigates. Errors are set on each field's TextInputLayout ancestor for failures
 * and cleared for passes.
 */
package com.quanebex.app.ui.login.healthy.prospect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import butterknife.BindView
import com.quanebex.app.R
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom

class ProspectInputNameFragment : BehaviorFragment() {
    init {
        addBehaviors(
            TitleBehavior(R.string.nav_prospect_input_name),
            AnalyticsBehavior("Prospect Input Name"),
            BindViewBehavior(this) { _ ->
                val focusChange = View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus && isResumed) {
                        // Passing false keeps blur validation from pulling focus back to the field
                        // the user just left.
                        FormValidator.validateSingleView(this, view, v) { valid, invalids, valids ->
                            showValidationResults(valid, invalids, valids, false)
                        }
                    }
                }
                firstName.onFocusChangeListener = focusChange
                lastName.onFocusChangeListener = focusChange
                // Returning true consumes the Done action. Any other action returns false and
                // keeps its default handling.
                lastName.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        validateAndSubmit()
                        true
                    } else {
                        false
                    }
                }
                next.setOnClickListener { validateAndSubmit() }
            }
        )
    }

    private fun validateAndSubmit() {
        // The callback shows errors using the default focusInvalidView of true, so a failed submit
        // focuses the first invalid field.
        val isValid = FormValidator.validate(context, this) { valid, invalids, valids ->
            showValidationResults(valid, invalids, valids)
        }

        if (isValid) {
            // Names are sent trimmed, so " Ann " arrives as "Ann", which matches what the
            // trimmed-not-empty check accepted.
            navigateWithName(UIHelper.getTrimmedText(firstName), UIHelper.getTrimmedText(lastName))
        }
    }

    private fun showValidationResults(
        valid: Boolean,
        invalids: List<FormValidator.ValidationFail>,
        valids: List<View>,
        focusInvalidView: Boolean = true) {
        if (!valid) {
            // A field with no TextInputLayout ancestor fails silently, with no error shown.
            invalids.forEach { it.view.findAncestorOfType<TextInputLayout>()?.error = it.message }
            if (focusInvalidView) {
                invalids.firstOrNull()?.view?.requestFocus()
            }
        }

        // Passing fields are cleared even when the form as a whole is invalid, so fixing one field
        // removes its error while the other still fails.
        valids.forEach {
            it.findAncestorOfType<TextInputLayout>()?.error = null
        }
    }

    fun navigateWithName(firstName: String, lastName: String) {
        RouteTo(this).loginHealthyRoutes.prospectRoutes.showCreateProspectAccount(firstName, lastName, argument)
    }

    /**
     * The hint string doubles as the validation error message.
     */
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.hint_first_name)
    @BindView(R.id.first_name)
    lateinit var firstName: TextInputEditText

    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.hint_last_name)
    @BindView(R.id.last_name)
    lateinit var lastName: TextInputEditText

    @BindView(R.id.next)
    lateinit var next: Button

    /**
     * The value is read lazily, on first navigation. If arguments are null, a crash message is
     * reported and the !! below then throws anyway.
     */
    private val argument by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle<String>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_prospect_input_name, container, false)
}

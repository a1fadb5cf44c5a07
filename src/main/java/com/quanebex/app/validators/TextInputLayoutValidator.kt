package com.quanebex.app.validators

import android.content.Context
import android.view.View
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator

object TextInputLayoutValidator {

    /**
     * Validate [components] in a given [context].
     *
     * If validation fails and [focusFirstFail] is set, the first failed [View] gets focus.
     *
     * [successAction] is invoked after successful validation.
     */
    fun validateForm(
        context: Context?,
        components: Any,
        focusFirstFail: Boolean = true,
        successAction: (() -> Unit)? = null
    ) {
        FormValidator.validate(context, components) { result, failedValidations, passedValidations ->
            applyResults(result, failedValidations, passedValidations, focusFirstFail, successAction)
        }
    }

    /**
     * Validate [components] in a [formContainer].
     * [targetView] - the [View] to check
     *
     * If validation fails and [focusFirstFail] is set, the first failed [View] gets focus.
     *
     * [successAction] is invoked after successful validation.
     */
    fun validateSingleView(
        components: Any,
        formContainer: View,
        targetView: View,
        focusFirstFail: Boolean = false,
        successAction: (() -> Unit)? = null
    ) {
        FormValidator.validateSingleView(
            components,
            formContainer,
            targetView) { result, failedValidations, passedValidations ->
            applyResults(result, failedValidations, passedValidations, focusFirstFail, successAction)
        }
    }

    private fun applyResults(
        result: Boolean,
        failedValidations: MutableList<FormValidator.ValidationFail>,
        passedValidations: MutableList<View>,
        focusFirstFail: Boolean,
        successAction: (() -> Unit)?
    ) {
        if (!result) {
            for (fail in failedValidations) {
                // The message goes on the TextInputLayout found for the failed view; if none is
                // found, the message is not shown.
                fail.view.findAncestorOfType(TextInputLayout::class.java)?.error = fail.message
            }
            if (focusFirstFail) {
                // Focus follows the order of the failure list. An empty list or a null view
                // focuses nothing.
                val subject = failedValidations.firstOrNull()
                subject?.view?.let { it.requestFocus() }
            }
        }
        // Passed fields are cleared even when the form fails overall, so fields that were fixed
        // lose their old errors.
        for (view in passedValidations) {
            view.findAncestorOfType(TextInputLayout::class.java)?.isErrorEnabled = false
        }
        // Runs only when the whole validation passed, after errors have been shown or cleared.
        if (result && successAction != null) {
            successAction()
        }
    }
}

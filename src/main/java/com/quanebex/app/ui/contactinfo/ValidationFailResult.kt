/*
 * Carries one failed field from showValidationResults. Equality and the hash use both the view and
 * the message, so two failures on the same view with different messages are distinct.
 * getTargetView returns the view.
 */
package com.quanebex.app.ui.contactinfo

import android.view.View

/**
 * Failed input validation: the view and its error message.
 */
class ValidationFailResult(val view: View, val message: String) {

    fun getTargetView(): View {
        return view
    }

    override fun toString(): String {
        return "ValidationFailResult(view=$view, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationFailResult) return false

        if (view != other.view) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}

/*
 * Outcome of the presenter's postal code check: validity plus a string resource id for the
 * message. Equality compares both fields, and a null id hashes as 0.
 */
package com.quanebex.app.ui.contactinfo

class ValidationResult(val isValid: Boolean, val errorId: Int?) {
    override fun toString(): String {
        return "ValidationResult(isValid=$isValid, errorId=$errorId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationResult) return false

        if (isValid != other.isValid) return false
        if (errorId != other.errorId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isValid) 1 else 0
        result = 31 * result + (errorId?.hashCode() ?: 0)
        return result
    }


}

/*
 * Compares every trimmed string in an array with the first one, and subclasses choose
 * case-insensitive matching or an inverted result.
 */
package com.quanebex.app.validators

import eu.inmite.android.lib.validations.form.validators.BaseValidator

open class MatchingValidator(
    private val equal: Boolean = true,
    private val ignoreCase: Boolean = false
) : BaseValidator<Array<String>>() {

    override fun validate(annotation: Annotation, input: Array<String>): Boolean {
        // Fewer than two entries always pass, even for the inverted check.
        if (input.size < 2) {
            return true
        }

        val first = input[0].trim()
        var match = true
        for (i in 1 until input.size) {
            if (!first.equals(input[i].trim(), ignoreCase)) {
                match = false
                break
            }
        }
        // With equal false, ["a","b"] passes and ["a"," a "] fails.
        return if (equal) {
            match
        } else {
            !match
        }
    }
}

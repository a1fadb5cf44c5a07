/*
 * An inverted matching check that fails when all trimmed entries equal the first, given two or
 * more.
 */
package com.quanebex.app.validators

class NotEqualValidator : MatchingValidator(false)

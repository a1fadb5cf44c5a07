/*
 * A matching check that treats letters differing only in case as equal.
 */
package com.quanebex.app.validators

class MatchingValidatorIgnoreCase : MatchingValidator(ignoreCase = true)

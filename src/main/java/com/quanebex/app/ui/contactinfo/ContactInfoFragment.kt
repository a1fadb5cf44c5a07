package com.quanebex.app.ui.contactinfo

import com.quanebex.app.R
import com.quanebex.app.api.models.Membership

/**
 * Membership's country or club's country or USA.
 */
internal fun Membership.getContactCountry(): String {
    // Never null: membership country first, then the club's, then "US".
    return country ?: club.country ?: "US"
}

internal fun PostCodeStrategy.getValidationErrorMessage(): Int {
    return when (this) {
        PostCodeStrategy.USA -> R.string.valid_zip
        else -> R.string.valid_post_code
    }
}

internal fun PostCodeStrategy.getValidationRegexp(): String {
    return when (this) {
        // Five or nine digits with no hyphen: "12345" and "123456789" pass, "12345-6789" fails.
        PostCodeStrategy.USA -> "^\\d{5}(\\d{4})?\$"
        // Upper case with one space, e.g. "K1A 0B1".
        PostCodeStrategy.CANADA -> "^[ABCEGHJKLMNPRSTVXY]{1}\\d{1}[A-Z]{1} \\d{1}[A-Z]{1}\\d{1}\$"
        else -> ".*"
    }
}

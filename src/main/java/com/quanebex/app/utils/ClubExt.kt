/*
 * Checks whether a club's country matches a US or Canadian code, ignoring case.
 */
package com.quanebex.app.utils

import com.quanebex.app.api.models.Club

val countryCodes = arrayOf("us", "usa", "ca", "can")

fun Club.isDomesticClub(): Boolean {
    return countryCodes.any { countryCode ->
        countryCode.uppercase() == this.country.uppercase()
    }
}

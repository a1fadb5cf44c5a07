/*
 * Formats a Double with UnitFormatter.englishOneDecimalFormat and appends ".0" to text without a
 * dot, so splitting on '.' always yields two parts.
 */
package com.quanebex.app.widget

import com.quanebex.app.utils.UnitFormatter

fun String.ensureTrailingDecimal(): String {
    return if (!this.contains('.')) {
        "$this.0"
    } else {
        this
    }
}

fun Double.formatDecimal(): String {
    return UnitFormatter.englishOneDecimalFormat.format(this)
}

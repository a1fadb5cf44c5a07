package com.quanebex.app.utils.kotlin

import android.util.Patterns
import kotlin.math.floor

fun Boolean?.isTrue() = this == true

fun Boolean?.isFalseOrNull() = this != true

/**
 * Null counts as true here, unlike isTrue.
 */
fun Boolean?.isTrueOrNull() = this == true || this == null

/**
 * Returns true if this is boolean and it equals false
 */
fun Boolean?.isExplicitlyFalse() = this == false

fun Boolean.boolToInt() = if (this) 1 else 0

/**
 * Whitespace-only strings become null as well; any other string passes through unchanged.
 */
fun String?.nullIfBlank() = when {
    this?.isBlank() == true -> null
    else -> this
}

/**
 * Returns true when string is valid URL
 */
fun String?.isValidUrl() = !this.isNullOrBlank() && Patterns.WEB_URL.matcher(this).matches()

/** Rounds down a fractional double to the previous 0.5 interval.
 * E.g., if the number passed in is 5.6, it will be rounded down to 5.5.
 * If the number passed in is .4, it will be rounded down to 0.
 *
 * @return new double value
 */
fun Double.roundToHalf() = floor(this / .5) * .5

/**
 * Splits only on single spaces and uppercases each word's first character, e.g. "new york" becomes
 * "New York".
 */
fun String?.capitalizeWords(): String? = this?.split(" ")?.joinToString(" ") {
    it.replaceFirstChar(Char::uppercaseChar)
}

/** A callback that does nothing. */
val DO_NOTHING: () -> Unit = {
}

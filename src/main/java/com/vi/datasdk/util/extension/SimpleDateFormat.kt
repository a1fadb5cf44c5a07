/*
 * Each factory returns a new US-locale formatter for its own fixed pattern, regardless of the
 * receiver. Z prints the numeric zone offset, such as +0200, and quoted spaces are literal.
 */
package com.vi.datasdk.util.extension

import java.text.SimpleDateFormat
import java.util.Locale

fun SimpleDateFormat.fullFormat() = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss.SSS' 'Z", Locale.US)

val kitFitDailyDateFormat = "yyyy-MM-dd"
fun SimpleDateFormat.kitFitDailyFormat() = SimpleDateFormat(kitFitDailyDateFormat, Locale.US)

fun SimpleDateFormat.dateOnlyFormat() = SimpleDateFormat("yyyy-MM-dd' 'Z", Locale.US)

fun SimpleDateFormat.timeOnlyFormat() = SimpleDateFormat("HH:mm:ss.SSS' 'Z", Locale.US)

fun SimpleDateFormat.timezoneOnlyFormat() = SimpleDateFormat("Z", Locale.US)

fun SimpleDateFormat.dateTimeShortFormat() = SimpleDateFormat("MM-dd' 'HH:mm:ss", Locale.US)

/*
 * Parses a hex string resource, such as "e900", into a one-character glyph.
 */
package com.quanebex.app.utils.kotlin

import android.content.Context
import androidx.annotation.StringRes

fun Context.iconGlyph(@StringRes iconId: Int) =
    getString(iconId).toInt(16).toChar().toString()

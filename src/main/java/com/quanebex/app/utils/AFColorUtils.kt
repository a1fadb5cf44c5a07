/*
 * Turns colors into packed ARGB ints: one method parses a string with a resource fallback, and the
 * other sets the alpha byte.
 */
package com.quanebex.app.utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

object AFColorUtils {

    fun resolveColor(context: Context, color: String, @ColorRes defaultRes: Int): Int {
        // Read first so it stays the result when parsing throws.
        var result = ContextCompat.getColor(context, defaultRes)
        try {
            result = Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
        }
        return result
    }

    @ColorInt
    fun withAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        // Example: alpha 0.5 gives 127.5, rounded to 128.
        return ColorUtils.setAlphaComponent(color, (255 * alpha).roundToInt())
    }

}

package com.quanebex.app.utils.kotlin

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.quanebex.app.utils.Exceptions
import com.vi.datasdk.R

/**
 * Set's resource alpha
 *
 * @param alpha - resource's alpha, should be in range 0.0...1.0
 */

fun Drawable.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) =
    apply { this.alpha = (255 * alpha).toInt() }

/** Return a new Drawable composed of this Drawable with another drawable in a layer above it */
fun Drawable.layerWith(vararg drawables: Drawable) = LayerDrawable(arrayOf(this, *drawables))

/**
 * Adds borderless ripple effect feedback for click on top of this drawable.
 * Ripple is resolved from the theme of the given Context.
 */
fun Drawable.layerWithBorderlessRipple(context: Context): Drawable? {
    // Resolved from the theme; a zero id below means the attribute is missing.
    val ripple = context.theme.obtainStyledAttributes(
        intArrayOf(R.attr.selectableItemBackgroundBorderless)
    )
    val resourceId = ripple.getResourceId(0, 0)
    // A missing attribute is reported, and this drawable comes back without a ripple rather than
    // null.
    if (resourceId == 0) {
        ripple.recycle()
        Exceptions.reportCrashMessage("For some reason there is no drawable in theme with R.attr.selectableItemBackground")
        return this
    }
    val drawable = ContextCompat.getDrawable(context, resourceId)
    // Recycled on both paths, only after the id has been used.
    ripple.recycle()
    // Null when the resource can't be loaded, so callers handle null even when the theme defines
    // the attribute.
    return drawable?.let { layerWith(it) }
}

/**
 * Adds rectangle ripple effect feedback for click on top of this drawable.
 * Ripple is resolved from the theme of the given Context.
 */
fun Drawable.layerWithRipple(context: Context): Drawable? {
    // Same flow as the borderless version, using the bounded ripple attribute.
    val ripple = context.theme.obtainStyledAttributes(
        intArrayOf(R.attr.selectableItemBackground)
    )
    val resourceId = ripple.getResourceId(0, 0)
    if (resourceId == 0) {
        ripple.recycle()
        Exceptions.reportCrashMessage("For some reason there is no drawable in theme with R.attr.selectableItemBackground")
        return this
    }
    val drawable = ContextCompat.getDrawable(context, resourceId)
    ripple.recycle()
    return drawable?.let { layerWith(it) }
}

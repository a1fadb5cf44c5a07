/*
 * Thin Context helpers that fetch colors and drawables through ContextCompat, read a theme
 * attribute's resource id with a fallback, and check whether system accessibility is on.
 */
package com.quanebex.app.utils.kotlin

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.resolveColor(@ColorRes resourceId: Int) = ContextCompat.getColor(this, resourceId)
fun Context.resolveDrawable(@DrawableRes resourceId: Int) =
    ContextCompat.getDrawable(this, resourceId)

@AnyRes
fun Context.resolveAttrResource(@AttrRes attrId: Int, @AnyRes defaultResourceId: Int): Int {
    val attrs = this.obtainStyledAttributes(intArrayOf(attrId))
    // Only index 0 is read; an id of 0 means the theme sets no such attribute, so the default id
    // is returned instead.
    val selectableItemBackground = attrs.getResourceId(0, 0)
    attrs.recycle()

    return if (selectableItemBackground == 0) defaultResourceId
    else selectableItemBackground
}

/** Inspects if system accessibility is turned on or off for talking etc. */
fun Context.isAccessibilityEnabled() =
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
        ?.isEnabled.isTrue()

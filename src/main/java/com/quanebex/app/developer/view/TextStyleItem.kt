/*
 * Groups several TextItem rows under one named header, with an optional background given as a
 * drawable, a color resource, a raw color, or a nine-patch.
 */
package com.quanebex.app.developer.view

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

internal data class TextStyleItem(
        val name: String?,
        val textItems: ArrayList<TextItem>,
        @DrawableRes val backgroundResId: Int? = null,
        @ColorRes val backgroundColorResId: Int? = null,
        @ColorInt val backgroundColor: Int? = null,
        val is9Png: Boolean = false
)

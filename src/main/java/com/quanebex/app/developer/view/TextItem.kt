/*
 * Describes one sample text row as a label plus optional style, color and size resource ids, with
 * size defaulting to a headline dimension.
 */
package com.quanebex.app.developer.view

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import com.quanebex.app.R

internal data class TextItem(
    val name: String? = null,
    @StyleRes val textAppearanceResId: Int? = null,
    @StyleRes val textStyleResId: Int? = null,
    @ColorRes val textColorResId: Int? = null,
    @DimenRes val textSizeResId: Int? = R.dimen.text_size_headline5
)

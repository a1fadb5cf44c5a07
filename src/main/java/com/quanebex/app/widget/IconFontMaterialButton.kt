/*
 * Material button that, when inflated with attributes, builds its icon as an IconFontDrawable from
 * an iconCode string resource and an optional iconFont name, falling back to getAfFont.
 */
package com.quanebex.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.quanebex.app.R
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.loadFont
import com.quanebex.app.utils.kotlin.iconGlyph
import com.google.android.material.button.MaterialButton

class IconFontMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.vi.datasdk.R.attr.materialButtonStyle
) : MaterialButton(
    context,
    attrs,
    defStyleAttr
) {
    init {
        // inject button icon
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.IconFontMaterialButton, defStyleAttr, 0)
            val typeface = context.loadFont(array.getString(R.styleable.IconFontMaterialButton_iconFont)) ?: context.getAfFont()
            val iconRes = array.getResourceId(R.styleable.IconFontMaterialButton_iconCode, -1)
            // -1 marks an absent iconCode, in which case no icon is set here.
            if (iconRes != -1) {
                val icon = this.context.iconGlyph(iconRes)
                // The glyph is sized to the button's iconSize and drawn black on transparent.
                this.setIcon(IconFontDrawable(context, icon, this.iconSize, Color.BLACK, Color.TRANSPARENT, typeface))
            }
            array.recycle()
        }
    }
}

/*
 * Draws one glyph string in an icon typeface, centred in its bounds over a solid background
 * colour. Construction stores size, colours and typeface, then setupPaint prepares the single
 * TextPaint and shrinks its text size until the glyph fits an iconSize square. At draw time a tint
 * list becomes a temporary colour filter unless one was set explicitly. Intrinsic size comes from
 * the bounds, which setAdjustTextBounds(true) can fill in.
 */
package com.quanebex.app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.annotation.StringRes

import com.quanebex.app.R
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.kotlin.iconGlyph
import com.quanebex.app.utils.kotlin.resolveColor

class IconFontDrawable(context: Context, private val iconCode: String, @Px iconSize: Int, @ColorInt iconColor: Int, @ColorInt backgroundColor: Int, iconTypeface: Typeface) : Drawable() {

    /**
     * Resolves resource ids into the primary constructor's values; a null background resource
     * becomes Color.TRANSPARENT.
     */
    constructor(context: Context, @StringRes iconCodeId: Int, @DimenRes iconSizeRes: Int, @ColorRes colorRes: Int = R.color.colorPrimary, @ColorRes backgroundColorRes: Int? = null, iconTypeface: Typeface = context.getAfFont()) : this(
            context = context,
            iconCode = context.iconGlyph(iconCodeId),
            iconSize = context.resources.getDimensionPixelSize(iconSizeRes),
            iconColor = context.resolveColor(colorRes),
            backgroundColor = if (backgroundColorRes != null) context.resolveColor(backgroundColorRes) else Color.TRANSPARENT,
            iconTypeface = iconTypeface)

    @Px
    private val iconSize: Int
    @ColorInt
    private val iconColor: Int
    @ColorInt
    private val backgroundColor: Int // default: transparent
    private val textBounds = Rect()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val iconTypeface: Typeface
    private var tint: ColorStateList? = null
    private var offset = Point()
    private var adjustTextBounds: Boolean = false

    /**
     * Steps the text size down one pixel at a time from iconSize until the glyph's measured bounds
     * are no wider and no taller than iconSize; e.g. iconSize 24 with a glyph 26 px wide at 24
     * tries 23, then 22, and so on.
     */
    private fun fitTextSize() {
        var size = iconSize
        textPaint.textSize = size.toFloat()
        textPaint.getTextBounds(iconCode, 0, iconCode.length, textBounds)

        while (textBounds.width() > iconSize || textBounds.height() > iconSize) {
            textPaint.textSize = (--size).toFloat()
            textPaint.getTextBounds(iconCode, 0, iconCode.length, textBounds)
        }
    }

    private fun setupPaint() {
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isUnderlineText = false
        textPaint.isAntiAlias = true
        textPaint.typeface = iconTypeface
        textPaint.color = iconColor
        textPaint.textSize = iconSize.toFloat()
        textPaint.alpha = 255
        fitTextSize()

        // Gives the drawable an iconSize square lying above y = 0, e.g. Rect(0, -24, 24, 0) for 24
        // px, which also makes getIntrinsicWidth and getIntrinsicHeight return iconSize.
        if (adjustTextBounds) setBounds(Rect(0, -iconSize, iconSize, 0))
    }

    /**
     * Reruns setupPaint, which resets colour, alpha and text size, so an alpha set earlier through
     * setAlpha is replaced by 255.
     */
    fun setAdjustTextBounds(adjustTextBounds: Boolean) {
        this.adjustTextBounds = adjustTextBounds
        setupPaint()
    }

    override fun draw(canvas: Canvas) {
        if (iconCode.isNotEmpty()) {
            // The tint applies only when no colour filter was set, as a SRC_IN filter cleared
            // after drawing; a state missing from the list maps to transparent, hiding the glyph.
            val reverseTintMode = textPaint.colorFilter == null
            if (reverseTintMode) {
                tint?.let {
                    val color = it.getColorForState(state, Color.TRANSPARENT)
                    textPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
            canvas.drawColor(this.backgroundColor)
            textPaint.getTextBounds(iconCode, 0, iconCode.length, textBounds)
            val x = bounds.exactCenterX()
            // Moves the baseline so the glyph's vertical middle sits on the centre: with ascent
            // -18 and descent 6, y is centerY + 6.
            val y = bounds.exactCenterY() - ((textPaint.descent() + textPaint.ascent()) / 2)
            canvas.drawText(iconCode, x + offset.x, y + offset.y, textPaint)
            if (reverseTintMode) textPaint.colorFilter = null
        }
    }

    /**
     * With empty bounds this falls back to Drawable's default of -1, meaning no intrinsic size.
     */
    override fun getIntrinsicHeight(): Int = if (!bounds.isEmpty) bounds.height() else super.getIntrinsicHeight()

    override fun getIntrinsicWidth(): Int = if (!bounds.isEmpty) bounds.width() else super.getIntrinsicWidth()

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Alpha reaches only the glyph paint; the background colour is drawn unchanged.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
        this.tint = tint
    }

    init {
        this.iconSize = iconSize
        this.iconColor = iconColor
        this.backgroundColor = backgroundColor
        this.iconTypeface = iconTypeface
        setupPaint()
    }
}

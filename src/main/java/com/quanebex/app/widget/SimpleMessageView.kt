/*
 * A horizontal row with an icon and a description, used as the base for info, warning and help
 * banners. Init reads android:text, inflates and binds the children, and makes the row a single
 * focusable accessibility item. setupWithType then restyles the background, glyph, font, icon
 * color and text appearance for the chosen Type. Subclasses call setupWithType from their own init
 * blocks, which run after this one, so the bound views already exist by then.
 */
package com.quanebex.app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.R

open class SimpleMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  init {
    // The attributes are obtained before inflating, but the text is only applied after binding,
    // because descriptionView is null until then.
    val ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleMessageView)
    inflate(context, R.layout.simple_message_view, this)
    gravity = Gravity.CENTER_VERTICAL
    orientation = HORIZONTAL
    ButterKnife.bind(this, this)
    // Focusable and important for accessibility, so a screen reader treats the whole row as one
    // item.
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    isFocusable = true

    descriptionView.text = ta.getString(R.styleable.SimpleMessageView_android_text)
    ta.recycle()
  }

  @BindView(R.id.icon) lateinit var iconView: IconFontView
  @BindView(R.id.description) lateinit var descriptionView: TextView

  fun setupWithType(type: Type) {
    // Each Type sets the same five things (background, icon color, glyph with font, content
    // description, text style), so a later call fully replaces an earlier style.
    when (type) {
      Type.INFO -> {
        this.background = ColorDrawable(ContextCompat.getColor(context, R.color.bw_neutral_grey))
        iconView.setIconColor(R.color.bw_warm_grey)
        iconView.setIconCodeWithTypeface(R.string.glyph_caution, R.string.font_mini_solid)
        iconView.contentDescription = context.getString(R.string.warning)
        TextViewCompat.setTextAppearance(descriptionView, R.style.DarkGreyTextAppearance)
      }

      Type.WARNING -> {
        this.background = ColorDrawable(ContextCompat.getColor(context, R.color.bw_faded_red))
        iconView.setIconColor(R.color.bw_red_pink)
        iconView.setIconCodeWithTypeface(R.string.glyph_warning, R.string.font_mini)
        iconView.contentDescription = context.getString(R.string.info)
        TextViewCompat.setTextAppearance(descriptionView, R.style.DarkGreyTextAppearance)
      }

      Type.HELP -> {
        // HELP alone has no tinted background and uses the light grey text style.
        this.background = ColorDrawable(Color.TRANSPARENT)
        iconView.setIconColor(R.color.bw_red_pink)
        iconView.setIconCodeWithTypeface(R.string.glyph_question, R.string.font_mini)
        iconView.contentDescription = context.getString(R.string.warning)
        TextViewCompat.setTextAppearance(descriptionView, R.style.LightGreyTextAppearance)
      }
    }
  }

  enum class Type {
    INFO, WARNING, HELP
  }
}

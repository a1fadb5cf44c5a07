/*
 * Card that shows an icon next to a description. Init inflates the layout into the card, binds the
 * icon and text views, makes the card focusable for accessibility and reads the text attribute.
 * setupWithType then sets the background, icon colour, glyph and spoken label for each Type.
 * Subclasses call setupWithType from their constructors, which works only because the base init
 * has already bound iconView by then.
 */
package com.quanebex.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.google.android.material.card.MaterialCardView

open class BrandedMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    MaterialCardView(context, attrs, defStyleAttr) {

    @BindView(R.id.icon)
    lateinit var iconView: IconFontView

    @BindView(R.id.description)
    lateinit var descriptionView: TextView

    init {
        // Inside apply, getString refers to the TypedArray, and the array must be recycled once
        // reading is done.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BrandedMessageView).apply {
            View.inflate(context, R.layout.v_branded_message, this@BrandedMessageView)
            // Binding has to follow inflation, because the bound ids only exist in the inflated
            // layout.
            ButterKnife.bind(this@BrandedMessageView, this@BrandedMessageView)

            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            isFocusable = true

            // The text attribute is null when unset, leaving the text empty.
            descriptionView.text = getString(R.styleable.BrandedMessageView_android_text)
        }
        a.recycle()
    }

    enum class Type {
        INFO, WARNING, HELP,
    }

    fun setupWithType(type: Type) = when (type) {
        Type.INFO -> {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.infoWrapperBackgroundColor))
            iconView.setIconColor(R.color.infoWrapperIcon)
            iconView.setIconCodeWithTypeface(R.string.fa_info_circle, R.string.fa_typeface)
            iconView.contentDescription = context.getString(R.string.status_info)
        }
        Type.WARNING -> {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.warningWrapperBackgroundColor))
            iconView.setIconColor(R.color.colorError)
            iconView.setIconCodeWithTypeface(R.string.fa_exclamation_triangle_circle, R.string.font_awesome_light)
            iconView.contentDescription = context.getString(R.string.status_warning)
        }
        // HELP shares the error icon colour with WARNING but has a transparent card, and it reuses
        // the info content description.
        Type.HELP -> {
            setCardBackgroundColor(Color.TRANSPARENT)
            iconView.setIconColor(R.color.colorError)
            iconView.setIconCodeWithTypeface(R.string.fa_question_circle, R.string.font_awesome_light)
            iconView.contentDescription = context.getString(R.string.status_info)
        }
    }
}

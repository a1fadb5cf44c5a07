package com.quanebex.app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

/**
 * A class that makes it easy to embed a ClickableSpan inside a larger text bit to use a link / call to action next to/in other longer text.
 */
class LinkSpan(private val clickAction: () -> Unit,
               @ColorInt private val linkColor: Int) : ClickableSpan() {

    companion object {}

    override fun onClick(widget: View) {
        clickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call sets the theme's link colour and an underline; both are overridden below.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = linkColor
    }
}

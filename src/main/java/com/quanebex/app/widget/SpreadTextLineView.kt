package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One line with a label at the start and its value at the end, e.g. "Weight ........ 80 kg".
 * The label is the view's android:text attribute.
 */
class SpreadTextLineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val labelView = TextView(context)
    private val valueView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        labelView.text = attributes.getText(0)
        attributes.recycle()
        valueView.gravity = Gravity.END
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setValue(value: CharSequence?) {
        valueView.text = value
    }
}

/*
 * Text view that calls markAsHeading once when constructed; its only constructor takes an
 * AttributeSet, as layout inflation supplies.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.quanebex.app.utils.kotlin.markAsHeading

class HeadingTextView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    init {
        markAsHeading()
    }

}

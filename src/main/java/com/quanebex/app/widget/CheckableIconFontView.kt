/*
 * Icon font view that switches between two glyph resource ids according to its checked state.
 * Setting either id re-applies the glyph, and setChecked applies it before handing off to the base
 * class. Until both ids are positive, the glyph is left as the base view set it.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import com.quanebex.app.R

class CheckableIconFontView(context: Context, attrs: AttributeSet) :
    IconFontView(context, attrs) {

    /**
     * -1 marks an unset id; resource ids are positive, so the checks below test > 0.
     */
    var iconCheckedCodeId: Int = -1
        set(value) {
            field = value
            updateIconCode()
        }

    var iconUncheckedCodeId: Int = -1
        set(value) {
            field = value
            updateIconCode()
        }

    // Runs after the property initializers so the styled values are not reset to -1.
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CheckableIconFontView)
        iconCheckedCodeId = attributes.getResourceId(R.styleable.CheckableIconFontView_iconCodeChecked, -1)
        iconUncheckedCodeId = attributes.getResourceId(R.styleable.CheckableIconFontView_iconCodeUnchecked, -1)
        attributes.recycle()
    }

    private fun updateIconCode() {
        if (iconCheckedCodeId > 0 && iconUncheckedCodeId > 0) {
            setIconCode(if (isChecked) iconCheckedCodeId else iconUncheckedCodeId)
        }
    }

    override fun setChecked(checked: Boolean) {
        if (iconCheckedCodeId > 0 && iconUncheckedCodeId > 0) {
            // Uses the incoming value, since isChecked still reports the old state until
            // super.setChecked runs.
            setIconCode(if (checked) iconCheckedCodeId else iconUncheckedCodeId)

        }

        super.setChecked(checked)
    }
}

/*
 * TextInputLayout that reads an extra errorPadding dimension from XML and adds it to the bottom
 * padding while an error is enabled or a non-blank error text is set, restoring the original
 * padding otherwise.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet

import com.quanebex.app.R
import com.google.android.material.textfield.TextInputLayout

class ExtTextInputLayout(context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {

	private var errorPadding: Int = 0
	/**
	 * Read at construction; every error call rebuilds the padding from this value, so the extra
	 * space never piles up.
	 */
	private val basePaddingBottom = paddingBottom

	init {
		readStyleable(attrs)
	}

	private fun readStyleable(attrs: AttributeSet) {
		val a = context?.obtainStyledAttributes(attrs, R.styleable.ExtTextInputLayout)

		// A missing attribute gives no extra padding.
		errorPadding = a?.getDimensionPixelSize(R.styleable.ExtTextInputLayout_errorPadding, 0) ?: 0

		a?.recycle()
	}
	
	override fun setError(errorText: CharSequence?) {
		super.setError(errorText)
		setPadding(paddingLeft, paddingTop, paddingRight, basePaddingBottom + ((if (errorText.isNullOrBlank()) 0 else errorPadding)))
	}

	override fun setErrorEnabled(enabled: Boolean) {
		super.setErrorEnabled(enabled)
		setPadding(paddingLeft, paddingTop, paddingRight, basePaddingBottom + ((if (enabled) errorPadding else 0)))
	}
}

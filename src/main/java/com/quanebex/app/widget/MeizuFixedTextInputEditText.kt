/*
 * Supplies the hint for this text field; below Android P it reads TextView's private mHint field
 * through reflection, bypassing TextInputEditText's getHint, and on P or later, or when reflection
 * throws, it uses super.getHint().
 */
package com.quanebex.app.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class MeizuFixedTextInputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
	
	/**
	 * Reads [TextView]'s private `mHint` field directly instead of going through the overridden [getHint].
	 */
	private val superHintHack: CharSequence?
		@Throws(IllegalAccessException::class, NoSuchFieldException::class)
		get() {
			val hintField = TextView::class.java.getDeclaredField("mHint")
			hintField.isAccessible = true
			return hintField.get(this) as? CharSequence
		}
	
	override fun getHint(): CharSequence? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) super.getHint() else try {
		superHintHack
	} catch (e: Exception) {
		super.getHint()
	}
	
}

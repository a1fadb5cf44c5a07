package com.quanebex.app.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * A number field between a minus and a plus button. The buttons move the value by [step] and keep
 * it within [minValue]..[maxValue]; the field can also be typed into. The text is read and written
 * in the locale the value was last set with.
 */
class StepperView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var minValue: Int = 0
    var maxValue: Int = Int.MAX_VALUE
    var step: Int = 1

    private var locale: Locale = Locale.getDefault()

    private val valueInput = EditText(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        valueInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        valueInput.gravity = Gravity.CENTER
        val decrement = Button(context).apply { text = "\u2212" }
        val increment = Button(context).apply { text = "+" }
        decrement.setOnClickListener { stepBy(-step) }
        increment.setOnClickListener { stepBy(step) }
        addView(decrement, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(valueInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(increment, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The entered number. Throws when the text is not a number in the stepper's locale.
     */
    val value: Double
        @Throws(ParseException::class)
        get() = NumberFormat.getInstance(locale).parse(valueInput.text.toString().trim())!!.toDouble()

    /** The entered number, or [minValue] when the text is not a number. */
    val valueParsed: Double
        get() = try {
            value
        } catch (e: ParseException) {
            minValue.toDouble()
        }

    /** Shows the text as it is and reads later input in [locale]. */
    fun setValue(value: String, locale: Locale) {
        this.locale = locale
        valueInput.setText(value)
    }

    private fun stepBy(delta: Int) {
        val next = (valueParsed + delta).coerceIn(minValue.toDouble(), maxValue.toDouble())
        valueInput.setText(NumberFormat.getInstance(locale).format(next))
    }
}

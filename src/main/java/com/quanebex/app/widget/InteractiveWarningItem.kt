/*
 * Warning message whose description string has one substring, the interactive text, coloured with
 * colorPrimary; the click action is exposed separately as action rather than attached to the span.
 */
package com.quanebex.app.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.quanebex.app.R
import com.quanebex.app.utils.Exceptions

abstract class InteractiveWarningItem(
    @StringRes private val descriptionResId: Int,
    @StringRes private val interactiveTextResId: Int,
    private val clickAction: () -> Unit
) : SimpleMessageBuilder {

    override fun describe(context: Context): CharSequence {
        val descriptionText = context.getString(descriptionResId)
        val spannableString = SpannableString(descriptionText)
        val interactiveText = context.getString(interactiveTextResId)
        // Finds the first case-sensitive match only.
        val interactiveTextStartIndex = descriptionText.indexOf(interactiveText, 0, false)

        // If the interactive text is not in the description, a crash message is reported and the
        // plain text is returned uncoloured.
        if (interactiveTextStartIndex < 0) {
            Exceptions.reportCrashMessage("Could not find string to highlight.")
            return descriptionText
        }

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))

        // E.g. "Tap here to fix" with "here": start 4, end 8.
        val endIndex = interactiveTextStartIndex + interactiveText.length

        spannableString.setSpan(colorSpan, interactiveTextStartIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    override val action: (() -> Unit)?
        get() = clickAction
}

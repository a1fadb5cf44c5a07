/*
 * Maps a country name or code to postal field rules. Each constant carries input filters, a
 * keyboard type and the lowercase codes it answers to. fromCountry returns the first constant
 * whose codes contain the lowercased input, or OTHER.
 */
package com.quanebex.app.ui.contactinfo

import android.text.InputFilter
import android.text.InputType

enum class PostCodeStrategy(
    val filters: Array<InputFilter>,
    val inputType: Int,
    var codes: Array<String> = emptyArray()
) {
    USA(
        filters = arrayOf(InputFilter.LengthFilter(9)),
        inputType = InputType.TYPE_CLASS_NUMBER,
        codes = arrayOf("us", "usa", "united states")
    ),
    CANADA(
        filters = arrayOf(InputFilter.LengthFilter(7), InputFilter.AllCaps()),
        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
        codes = arrayOf("ca", "can", "canada")
    ),
    OTHER(filters = arrayOf(), inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

    companion object {
        /**
         * Calculates post code validation strategy based on country code;
         * @return [OTHER] strategy if country code is not recognized
         */
        fun fromCountry(country: String?): PostCodeStrategy {
            // For example, "USA" becomes "usa" and matches USA, and "Canada" matches CANADA. Null,
            // "Mexico" or "U.S." fall through to OTHER, whose code list is empty.
            for (strategy in PostCodeStrategy.values()) {
                if (strategy.codes.contains(country?.lowercase())) {
                    return strategy
                }
            }
            return OTHER
        }
    }

}

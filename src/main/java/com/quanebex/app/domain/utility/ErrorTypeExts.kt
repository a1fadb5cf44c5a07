/*
 * Builds an error message with dedicated text for a lost network connection and generic text for
 * any other error type, appending an optional fix message after a space.
 */
package com.quanebex.app.domain.utility

import android.content.Context
import androidx.annotation.StringRes
import com.quanebex.app.R
import com.quanebex.app.ui.framework.ErrorType

fun ErrorType.simpleDescription(context: Context, @StringRes fixMessageResId: Int? = null): String {
    val fixMessage = fixMessageResId?.let { context.getString(it) }
    return context.getString(when (this) {
        ErrorType.NO_NETWORK_CONNECTION -> R.string.no_network_connection
        else -> R.string.unknow_error
    }).let { if (fixMessage != null) "$it $fixMessage" else it }
}

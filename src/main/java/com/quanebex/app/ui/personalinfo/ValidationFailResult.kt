/*
 * Pairs a view that failed validation with its error message.
 */
package com.quanebex.app.ui.personalinfo

import android.view.View

data class ValidationFailResult(val view: View, val message: String) {
    fun targetView() = view
}

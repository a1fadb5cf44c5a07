/*
 * Shows a short toast with the given text in the given context.
 */
package com.quanebex.app.utils.kotlin

import android.content.Context
import android.widget.Toast

object ToastExt {

    /**
     * A short system toast.
     */
    fun show(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

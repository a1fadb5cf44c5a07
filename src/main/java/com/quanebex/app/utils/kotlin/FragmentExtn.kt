/*
 * Fragment helpers that require an attached context and open a link with an ACTION_VIEW intent.
 */
package com.quanebex.app.utils.kotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.vi.datasdk.R
import com.quanebex.app.utils.Exceptions
import com.google.android.material.snackbar.Snackbar

fun Fragment.requiredContext(): Context {
    Exceptions.crashIf(context == null, "context should not be null")

    return context!!
}

fun Fragment.openLink(link: String, errorStringResId: Int = R.string.checkout_step3_link_error) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: Exception) {
        view?.let { Snackbar.make(it, errorStringResId, Snackbar.LENGTH_LONG).show() }
    }
}

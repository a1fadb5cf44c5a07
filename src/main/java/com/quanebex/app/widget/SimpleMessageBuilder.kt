/*
 * Describes a message: implementers build its text from a Context, and may override the default of
 * no action and WARNING style.
 */
package com.quanebex.app.widget

import android.content.Context

interface SimpleMessageBuilder {

  fun describe(context: Context): CharSequence

  val action: (() -> Unit)?
    get() = null

  val type: SimpleMessageView.Type
    get() = SimpleMessageView.Type.WARNING
}

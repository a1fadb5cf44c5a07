/*
 * A SimpleMessageView styled as WARNING in init, left open so other views can extend it.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet

open class SimpleWarningView(
    context: Context,
    attrs: AttributeSet?
) : SimpleMessageView(context, attrs) {

  init {
    setupWithType(Type.WARNING)
  }
}

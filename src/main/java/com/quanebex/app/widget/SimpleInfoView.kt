/*
 * A SimpleMessageView styled as INFO right after the parent's init has inflated and bound its
 * views.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet

class SimpleInfoView(
    context: Context,
    attrs: AttributeSet?
) : SimpleMessageView(context, attrs) {

  init {
    setupWithType(Type.INFO)
  }
}

/*
 * Builds a message row in code from a SimpleMessageBuilder, setting its text and style. It is
 * clickable only when an action exists.
 */
package com.quanebex.app.widget

import android.content.Context

class SimpleMessageItemView(
    context: Context,
    messageBuilder: SimpleMessageBuilder
) : SimpleMessageView(context) {

  init {
    descriptionView.text = messageBuilder.describe(context)
    setupWithType(messageBuilder.type)

    messageBuilder.action?.let { action ->
      setOnClickListener { action.invoke() }
    }
  }
}

/*
 * Holds a banner's text, an optional header and description, and one of two Action values.
 */
package com.quanebex.app.ui.gohome.view

data class ActionBanner (
  val text: String,
  val header: String?,
  val description: String?,
  val action: Action
) {
  enum class Action {
    ASK_GOOGLE_FIT_PERMISSION,
    ADD_DIGITAL_KEY
  }
}

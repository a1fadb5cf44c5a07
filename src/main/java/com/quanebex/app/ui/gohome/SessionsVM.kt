/*
 * Carries a single flag, showSelectTraining, which defaults to false.
 */
package com.quanebex.app.ui.gohome

data class SessionsVM(
  val showSelectTraining: Boolean = false,
)

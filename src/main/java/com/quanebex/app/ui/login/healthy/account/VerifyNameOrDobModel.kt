/*
 * Pairs a keyfob string with a verify mode as one value-equal holder.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.ui.login.healthy.VerifyUserMode

data class VerifyNameOrDobModel(
  val keyfob: String,
  val verifyUserMode: VerifyUserMode,
)

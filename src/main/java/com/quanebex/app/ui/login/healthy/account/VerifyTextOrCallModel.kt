/*
 * Holds the phone number and verify mode read from the fragment arguments.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.ui.login.healthy.VerifyUserMode

data class VerifyTextOrCallModel(val phoneNumber: String, val verifyUserMode: VerifyUserMode)

/*
 * Carries the recipient, verification type, mode and method that the enter-code screen starts
 * with, for EnterCodePresenter to read.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.domain.VerificationMethod
import com.quanebex.app.domain.VerificationType
import com.quanebex.app.ui.login.healthy.VerifyUserMode

data class EnterCodeModel (
    val recipient: String,
    val verificationType: VerificationType,
    val verifyUserMode: VerifyUserMode,
    val verificationMethod: VerificationMethod
)

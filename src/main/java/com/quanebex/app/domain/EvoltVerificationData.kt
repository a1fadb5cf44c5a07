/*
 * Verification code and Evolt contact details sent when linking an account.
 */
package com.quanebex.app.domain

data class EvoltVerificationData(
    val verificationCode: String,
    val evoltEmail: String,
    val evoltPhoneNumber: String
)

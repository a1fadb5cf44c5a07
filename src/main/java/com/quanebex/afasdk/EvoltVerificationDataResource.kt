/*
 * Immutable holder for a verification code plus an email and phone number.
 */
package com.quanebex.afasdk

data class EvoltVerificationDataResource(
    val verificationCode: String,
    val evoltEmail: String,
    val evoltPhoneNumber: String
)

/*
 * Holds a verification code, its VerificationType and its recipient.
 */
package com.quanebex.app.domain

data class ValidationCode(
    val verificationCode: String,
    val verificationType: VerificationType,
    val recipient: String)

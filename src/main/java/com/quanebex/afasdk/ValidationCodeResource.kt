/*
 * Holds a verification code, its type and the recipient it targets.
 */
package com.quanebex.afasdk

data class ValidationCodeResource(
    val verificationCode: String,
    val verificationType: VerificationTypeResource,
    val recipient: String
)

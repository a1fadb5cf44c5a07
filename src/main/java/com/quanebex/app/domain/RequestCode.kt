/*
 * Pairs a verification type with the recipient it targets.
 */
package com.quanebex.app.domain

data class RequestCode(val verificationType: VerificationType, val recipient: String)

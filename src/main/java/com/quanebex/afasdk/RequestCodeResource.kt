/*
 * Request body giving the verification type and the recipient it is addressed to.
 */
package com.quanebex.afasdk

data class RequestCodeResource(
    val verificationType: VerificationTypeResource,
    val recipient: String
)

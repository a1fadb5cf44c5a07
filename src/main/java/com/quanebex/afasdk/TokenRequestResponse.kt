/*
 * Token reply; identity and delimiter are nullable, so either may be absent.
 */
package com.quanebex.afasdk

data class TokenRequestResponse(
        val token: String,
        val identity: String?,
        val delimiter: String?
)

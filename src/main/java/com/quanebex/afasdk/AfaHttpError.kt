/*
 * Describes one API error with a message, a code and optional extra info.
 */
package com.quanebex.afasdk

data class AfaHttpError(
    val message: String,
    val code: String,
    val info: AfaHttpErrorInfo?
)

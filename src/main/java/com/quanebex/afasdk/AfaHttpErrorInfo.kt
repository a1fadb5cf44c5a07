/*
 * Carries optional error details; existingEmail stays null when the JSON omits it.
 */
package com.quanebex.afasdk

data class AfaHttpErrorInfo(
    val existingEmail: String?
)

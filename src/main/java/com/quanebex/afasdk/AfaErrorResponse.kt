/*
 * Wraps an error response body as a list of individual errors.
 */
package com.quanebex.afasdk

data class AfaErrorResponse(
    val exceptions: List<AfaHttpError>
)

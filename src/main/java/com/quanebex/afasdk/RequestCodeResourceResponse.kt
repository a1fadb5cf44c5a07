package com.quanebex.afasdk

/**
 * Response after requesting a code
 */
data class RequestCodeResourceResponse(

        val status: String
)

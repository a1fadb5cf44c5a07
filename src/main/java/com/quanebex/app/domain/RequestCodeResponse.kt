/*
 * Wraps the status string returned for a code request.
 */
package com.quanebex.app.domain

data class RequestCodeResponse(val status: String)

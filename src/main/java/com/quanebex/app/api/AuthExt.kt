/*
 * Turns any failure from fetching an auth token into an AuthTokenException. Only HTTP 400
 * responses are checked for error type headers. The Single extension swaps the upstream error for
 * the mapped one, and the Throwable extension does the mapping. It falls back to TOKEN_ERROR when
 * there is no HTTP response or no known header value.
 */
package com.quanebex.app.api

import com.quanebex.afasdk.AuthToken
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Single

/**
 * Convert any error into an AuthTokenException, using the error type headers of a 400 response where present
 */
fun Single<AuthToken>.onErrorResumeAuthTokenException(): Single<AuthToken> =
    onErrorResumeNext {
        Single.error(it.toAuthTokenException())
    }

fun Throwable.toAuthTokenException(): AuthTokenException {
    // Errors that are not HTTP errors keep the original throwable as the cause.
    val httpException = findHttpException() ?: return AuthTokenException(AuthTokenException.ErrorType.TOKEN_ERROR, cause = this)
    val resp = httpException.response() ?: return AuthTokenException(AuthTokenException.ErrorType.TOKEN_ERROR, cause = httpException)
    if (resp.code() == 400) {
        val headers = resp.headers()
        var errorType: String? = null
        var errorRedirectUrl: String? = null
        // Header names are matched exactly and case-sensitively; if a name repeats, the last value
        // wins.
        for (i in 0 until headers.size()) {
            val key = headers.name(i)
            if ("SEB-Authorization-Error-Type" == key) {
                errorType = headers.value(i)
            } else if ("SEB-Authorization-Error-Redirect-Url" == key) {
                errorRedirectUrl = headers.value(i)
            }
        }
        if (errorType != null) {
            // Only Expired carries the redirect URL, and none of the three known types keep a
            // cause; any other value falls through to TOKEN_ERROR.
            when (errorType) {
                "Invalid" -> return AuthTokenException(AuthTokenException.ErrorType.INVALID_ERROR)
                "Expired" -> return AuthTokenException(AuthTokenException.ErrorType.EXPIRED_ERROR, errorRedirectUrl)
                "Locked" -> return AuthTokenException(AuthTokenException.ErrorType.LOCKED_ERROR)
            }
        }
        return AuthTokenException(AuthTokenException.ErrorType.TOKEN_ERROR, cause = this)
    } else {
        return AuthTokenException(AuthTokenException.ErrorType.TOKEN_ERROR, cause = httpException)
    }
}

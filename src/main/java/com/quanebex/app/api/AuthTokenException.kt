package com.quanebex.app.api

/**
 * An exception specifically to convey some well defined error types when retrieving our AuthToken
 */
class AuthTokenException(val type: ErrorType, val extra: String? = null, cause: Throwable? = null) : Throwable(cause) {
    /**
     * TOKEN_ERROR covers every failure without a recognised error-type header.
     */
    enum class ErrorType {
        TOKEN_ERROR,
        INVALID_ERROR,
        EXPIRED_ERROR,
        LOCKED_ERROR
    }
}

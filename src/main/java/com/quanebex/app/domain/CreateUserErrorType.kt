package com.quanebex.app.domain

/**
 * Enumeration of user creation errors
 *
 * @param code The code that identifies the error
 */
enum class CreateUserErrorType(val code: String) {
    USERNAME_ALREADY_EXISTS("UsernameAlreadyExists");

    companion object {
        /**
         * @param code The error code to look up
         *
         * @return the `CreateUserErrorType` enum value correlated to the supplied `code`, or null if none matches
         */
        fun findByCode(code: String?): CreateUserErrorType? {
            // A null or unrecognised code yields null; matching is exact and case-sensitive.
            return values().find { it.code == code }
        }
    }
}

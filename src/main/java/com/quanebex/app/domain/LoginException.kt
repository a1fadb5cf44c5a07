package com.quanebex.app.domain

/**
 * Wraps login errors with an [ErrorType] and optional extra detail.
 */
class LoginException(
    val type: ErrorType,
    val extra: String? = null,
    cause: Throwable? = null
) : Throwable(type.name, cause) {

    /**
     * Supported login errors with their numeric codes; [isTracked] marks
     * the errors that are tracked.
     */
    enum class ErrorType(val code: Int, val isTracked: Boolean = true) {
        /**
         * Code 0 is the general fallback. isTracked defaults to true, so only codes 1 to 3 are
         * untracked.
         */
        GENERAL_ERROR(0),

        //0001 - 0003 not tracked
        INVALID_ERROR(1, false),
        EXPIRED_ERROR(2, false),
        LOCKED_ERROR(3, false),

        //0004 is unused

        TOKEN_ERROR(5),

        USER_ERROR(6),
        CLUB_ERROR(7),
        FEATURES_ERROR(8),
        USER_UPDATE_ERROR(9),

        /**
         * Codes must stay unique, because they are reported as LOGIN_ERROR_CODE in non-fatal logs.
         */
        PERMISSIONS_ERROR(10),

    }
}

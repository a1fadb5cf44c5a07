/*
 * Maps code strings to error types. Lookup never fails and returns UNKNOWN when nothing matches.
 */
package com.quanebex.app.domain

enum class SchedulingHttpErrorType(val code: String) {
    ALREADY_REGISTERED("AlreadyRegistered"),
    REGISTRATION_CLOSED("RegistrationClosed"),
    SESSION_CANCELED("SessionCanceled"),
    SESSION_FULL("SessionFull"),
    MEMBER_ALREADY_CANCELED("MemberAlreadyCanceled"),
    PAST_CANCEL_BY_DATE("PastCancelByDate"),
    OUT_OF_INVENTORY("OutOfInventory"),
    USER_NOT_FOUND("UserNotFound"),
    UNKNOWN("Unknown");

    companion object {
        fun findByCode(code: String?): SchedulingHttpErrorType {
            // Matching is exact and case-sensitive. A null code, or one such as "sessionfull",
            // yields UNKNOWN.
            return values().find { it.code == code } ?: UNKNOWN
        }
    }
}

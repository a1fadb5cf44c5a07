/*
 * Maps each verification error kind to the string code that identifies it.
 */
package com.quanebex.app.domain

enum class VerificationErrorType(val code: String) {

    MEMBER_NOT_FOUND("MemberNotFound"),
    NOT_FOUND("NotFound"),
    MULTIPLE_MEMBERSHIPS_FOUND("MultipleMembershipsFound"),
    MEMBER_ALREADY_LINKED_TO_USER("MemberAlreadyLinkedToUser"),
    INCORRECT_VERIFICATION_CODE("IncorrectVerificationCode"),
    RECIPIENT_HAS_NO_CODE("RecipientHasNoCode");

    companion object {
        /**
         * Scans every constant in turn, so a null or unknown code returns null rather than
         * throwing.
         */
        fun findByCode(code: String?): VerificationErrorType? = values().find { it.code == code }
    }

}

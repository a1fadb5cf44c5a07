/*
 * Response body that carries exactly one ValidatedMember.
 */
package com.quanebex.app.domain

data class ValidationCodeResponse (
        val member: ValidatedMember)

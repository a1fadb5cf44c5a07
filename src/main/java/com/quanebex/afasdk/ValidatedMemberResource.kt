/*
 * Member and user ids with optional contact details, carried inside a validation response.
 */
package com.quanebex.afasdk

data class ValidatedMemberResource(
    val memberId: Int,
    val userId: Int,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val keyFob: String?
)

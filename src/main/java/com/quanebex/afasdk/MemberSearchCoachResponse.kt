/*
 * Minimal coach identity, nested as the optional coach of a member record.
 */
package com.quanebex.afasdk

@Suppress("UNUSED")
data class MemberSearchCoachResponse(
    val userId: Int,
    val firstName: String,
    val lastName: String
)

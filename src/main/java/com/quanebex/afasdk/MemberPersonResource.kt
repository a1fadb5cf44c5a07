/*
 * Describes a member as returned to the client: user id and name, plus an optional keyfob, last
 * visit time and coach summary.
 */
package com.quanebex.afasdk

import org.joda.time.DateTime

@Suppress("UNUSED")
data class MemberPersonResource(
    val userId: Int,
    val firstName: String,
    val lastName: String,
    val keyfob: String?,
    val lastVisitDate: DateTime?,
    val coach: MemberSearchCoachResponse?
)

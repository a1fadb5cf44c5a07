/*
 * Pairs a user with a nullable last visit, keyfob and coach; the coach defaults to null.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.model.SimpleUser
import org.joda.time.DateTime

data class ClubMember(
    val user: SimpleUser,
    val lastVisit: DateTime?,
    val keyfob: String?,
    val coach: GymEmployee? = null
)

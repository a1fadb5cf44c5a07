/*
 * Wraps one club member in a data class, giving value-based equality.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.domain.ClubMember

data class ClubMemberVM(
    val clubMember: ClubMember
)

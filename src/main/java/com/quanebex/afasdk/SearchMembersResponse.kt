package com.quanebex.afasdk

/**
 * Response after requesting search members
 */
data class SearchMembersResponse(
        val members: List<MemberPersonResource>
)

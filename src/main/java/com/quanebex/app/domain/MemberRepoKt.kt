/*
 * Converts member search resources from the AFA SDK into domain objects: each member becomes a
 * ClubMember wrapping a SimpleUser, and a present coach becomes a GymEmployee.
 */
@file:JvmName("MemberRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.MemberPersonResource
import com.quanebex.afasdk.MemberSearchCoachResponse
import com.quanebex.app.domain.model.SimpleUser

internal fun MemberPersonResource.toClubMember(afa: AFA): ClubMember {
    // The photo URL comes from the request of afa.users.photo for this user id.
    return ClubMember(
            SimpleUser(
                    userId,
                    firstName,
                    lastName,
                    null,
                    afa.users.photo(userId).request().url().toString()
            ),
            lastVisitDate,
            keyfob,
            coach?.toModel()
    )
}

private fun MemberSearchCoachResponse.toModel(): GymEmployee {
    return GymEmployee(
            firstName,
            lastName,
            null,
            null,
            userId.toLong()
    )
}

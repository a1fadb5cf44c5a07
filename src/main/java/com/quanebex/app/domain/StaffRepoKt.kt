/*
 * Converts between AFA staff resources and ClubStaff. toClubStaff builds a SimpleUser from the
 * resource's id, names and photo URL, and toIdResource wraps the user id.
 */
@file:JvmName("StaffRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.StaffResource
import com.quanebex.afsdk.StaffIdResource
import com.quanebex.app.domain.model.SimpleUser

fun StaffResource.toClubStaff(afa: AFA): ClubStaff {
    val url = afa.users.photo(id).request().url()

    val user = SimpleUser(id, firstName, lastName, null, url.toString())

    return ClubStaff(user)
}

fun ClubStaff.toIdResource(): StaffIdResource {
    return StaffIdResource(user.id)
}

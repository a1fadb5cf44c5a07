/*
 * Extension functions that turn SDK resources into app models. StaffResource.toModel builds a User
 * of type COACH, taking its photo URL from the request that afa.users.photo prepares.
 * CoachResource.toModel wraps that user together with the optional chat session and the staff bio.
 */
@file:JvmName("CoachRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afsdk.CoachResource
import com.quanebex.afsdk.StaffResource
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.User

fun Coach.toGymEmployeeModel() = GymEmployee(
    user.firstName,
    user.lastName,
    null,
    null,
    user.id.toLong()
)
fun StaffResource.toModel(afa: AFA): User {
    val photoUrl = afa.users.photo(id).request().url().toString()
    return User.Builder()
        .setId(id)
        .setUserType(User.Type.COACH)
        .setUserName(username)
        .setFirstName(firstName)
        .setLastName(lastName)
        .setPhotoUrl(photoUrl)
        .setEmail(email)
        .build()
}

fun CoachResource.toModel(afa: AFA,chatSession: ChatSession? = null) = Coach(
    user = coach.toModel(afa) ,
    chatSession = chatSession,
    bio = coach.bio,

)

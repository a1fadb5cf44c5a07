/*
 * Converts API users into SimpleUser, defaulting a missing goal status to GRAY, and appends a size
 * query parameter to photo URLs.
 */
package com.quanebex.app.domain.utility

import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.model.SimpleUser

fun User.toSimpleUser(): SimpleUser =
    SimpleUser(id, firstName, lastName, userName, photoUrl,
        automatedGoalStatus ?: AutomatedGoal.Status.GRAY)

fun SimpleUser.getAfaPhotoUrlWithSize(
    size: Int? = null,
): String? = if (size != null && !photoUrl.isNullOrBlank()) {
    "${photoUrl}?size=${size}"
} else {
    // Without both a size and a non-blank URL the result is null, not the unsized URL.
    null
}

fun String?.addAfaPhotoUrlSizeParam(size: Int? = null): String? {
    return if (size != null && !this.isNullOrBlank()) {
        "$this?size=${size}"
    } else {
        null
    }
}

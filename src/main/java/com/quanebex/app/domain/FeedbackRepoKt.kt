/*
 * Maps Feedback onto FeedbackResource. It renames comments to message and takes the club's id, and
 * it Base64-encodes any photo bytes, so a missing photo stays null.
 */
@file:JvmName("FeedbackRepoKt")

package com.quanebex.app.domain

import android.util.Base64
import com.quanebex.afsdk.FeedbackResource
import com.quanebex.app.api.models.Feedback

fun Feedback.toResource() = FeedbackResource(
    firstName = firstName,
    lastName = lastName,
    email = email,
    phone = phone,
    anonymous = anonymous,
    message = comments,
    state = state,
    location = location,
    category = category,
    clubId = club.id,
    photoData = photo?.let { Base64.encodeToString(it, Base64.DEFAULT) }
)

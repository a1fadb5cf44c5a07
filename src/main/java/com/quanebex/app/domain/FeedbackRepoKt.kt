@file:JvmName("FeedbackRepoKt")

package com.quanebex.app.domain

import android.util.Base64
import com.quanebex.afsdk.FeedbackResource
import com.quanebex.app.api.models.Feedback

fun Feedback.toResource() = FeedbackResource(
    firstName = firstName,
    lastName = lastName,
    email = email,
    phoneNumber = phone,
    anonymous = anonymous,
    comment = comments,
    state = state,
    howCanWeHelp = location,
    category = category,
    clubId = club.id,
    photo = photo?.let { Base64.encodeToString(it, Base64.DEFAULT) }
)

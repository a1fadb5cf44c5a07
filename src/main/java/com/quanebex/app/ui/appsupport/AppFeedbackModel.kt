/*
 * Carries the optional user, subject and message that seed the feedback form.
 */
package com.quanebex.app.ui.appsupport

import com.quanebex.app.api.models.User

data class AppFeedbackModel(
    val user: User?,
    val message: String?,
    val subject: String?
)

package com.quanebex.app.ui.appsupport

import com.quanebex.app.api.models.User
import java.io.File

/**
 * Values to display in the app feedback form
 */
data class AppFeedbackViewModel(
        val user: User?,
        val email: String,
        val subject: String,
        val message: String,
        val photos: List<File>
)

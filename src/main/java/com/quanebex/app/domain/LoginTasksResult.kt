package com.quanebex.app.domain

import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.User

/**
 * Data class used to carry the data returned by the login tasks.
 */
data class LoginTasksResult(
    val user: User,
    val userUnits: Units? = null,
    val userSettings: UserSettings? = null,
)

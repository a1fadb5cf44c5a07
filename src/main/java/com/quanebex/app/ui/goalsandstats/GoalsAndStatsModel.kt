/*
 * Immutable screen state that holds the user, which may be null.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.User

data class GoalsAndStatsModel(val user: User?)

/*
 * Immutable value pairing the user with the goal under edit, handed to the presenter.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.User

data class ManageAutomatedGoalModel(val user: User,
                                    val goal: AutomatedGoal)

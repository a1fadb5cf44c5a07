/*
 * Routes for the measurement and automated goal screens in the main container. The goal-type
 * picker and both manage-goal screens tag their entries with the shared BACK_STACK_NAME. They
 * receive the user, plus the goal when one applies, as separate arguments. The history screen
 * instead gets one wrapped model and sets no name.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.goalsandstats.ManageAutomatedGoalFragment
import com.quanebex.app.ui.goalsandstats.ManageMeasurementGoalFragment
import com.quanebex.app.ui.goalsandstats.MeasurementGoalHistoryFragment
import com.quanebex.app.ui.goalsandstats.MeasurementGoalHistoryModel
import com.quanebex.app.ui.goalsandstats.SelectMeasurementGoalTypeFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class GoalsRoutes(private val navManager: NavManager) {

    fun showManageGoals(user: User) {
        navManager
            .withArgs(user)
            .setBackstackName(BACK_STACK_NAME)
            .startFragment(R.id.container, SelectMeasurementGoalTypeFragment())
    }

    fun showManageAutomatedGoal(user: User, goal: AutomatedGoal) {
        navManager
            .withArgs(user, goal)
            .setBackstackName(BACK_STACK_NAME)
            .startFragment(R.id.container, ManageAutomatedGoalFragment())
    }

    fun showManageMeasurementGoal(user: User, goal: MeasurementGoal) {
        navManager
            .withArgs(user, goal)
            .setBackstackName(BACK_STACK_NAME)
            .startFragment(R.id.container, ManageMeasurementGoalFragment())
    }

    fun showMeasurementGoalHistory(
        user: User,
        measurementGoal: MeasurementGoal,
        historyRecords: List<MeasurementGoalHistoryRecord>
    ) {
        // User, goal and records are bundled into one model, unlike the multi-argument withArgs
        // calls above.
        navManager
            .withArgs(MeasurementGoalHistoryModel(user, measurementGoal, historyRecords))
            .startFragment(R.id.container, MeasurementGoalHistoryFragment())
    }

    companion object {

        /**
         * Shared by three routes, so all goal-management entries carry the same back-stack name.
         */
        private const val BACK_STACK_NAME = "MANAGE_GOALS_STACK"
    }
}

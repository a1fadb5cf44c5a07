/*
 * Groups one user's automated goal data. It holds a separate history for each of five metrics and
 * one combined aggregateHistory list, and all of these are non-null.
 */
package com.quanebex.afsdk

data class AutomatedGoalsBundleResource(
    val userId: Int,
    val autoGoals: AutoGoalsHistoryResource,
    val aggregateHistory: List<AutomatedGoalResource>
) {
    data class AutoGoalsHistoryResource(
        val steps: HistoryResource,
        val distance: HistoryResource,
        val gymVisits: HistoryResource,
        val energyBurned: HistoryResource,
        val minutesActive: HistoryResource
    ) {
        /**
         * Matches a JSON object whose history key holds the list of goal records.
         */
        data class HistoryResource(
            val history: List<AutomatedGoalResource>
        )
    }
}

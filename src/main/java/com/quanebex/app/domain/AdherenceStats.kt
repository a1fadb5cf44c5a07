/*
 * Pairs a completed count with a total for one progress type, with a check for each of two types.
 */
package com.quanebex.app.domain

data class AdherenceStats(
    val progressType: ProgressType,
    val completed: Int,
    val total: Int
) {
    fun isNutritionStats() = progressType == ProgressType.NUTRITION
    fun isWorkoutsStats() = progressType == ProgressType.WORKOUTS

    enum class ProgressType {
        NUTRITION,
        WORKOUTS,
        /**
         * Neither type check matches UNKNOWN.
         */
        UNKNOWN
    }
}

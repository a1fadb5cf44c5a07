/*
 * Workout record in which every field except type is nullable, so any of them may be missing.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class LegacyWorkoutResource(
        val name: String?,
        val longName: String?,
        val durationMinutes: Float?,
        val estimatedEnergyBurn: Double?,
        val category: String?,
        val type: Type,
        val url: String?,
        val imageUrl: String?,
        val displayHeader: String?,
        val dateScheduled: DateTime?,
        val workoutId: String?,
        val planId: String?,
        val planName: String?,
        val difficulty: Float?) {
    /**
     * Pairs a name with a numeric id; the companion lists four ids, SCHEDULED 1 through SUGGESTED
     * 4, but nothing here checks id against them.
     */
    data class Type(val name: String, val id: Int) {
        companion object {
            const val SCHEDULED = 1
            const val RECEIVED = 2
            const val PLAN = 3
            const val SUGGESTED = 4
        }
    }
}

/*
 * Holds one user's workout preferences and a plan-generation flag; workoutDays is a SortedSet, so
 * its days stay ordered and unique.
 */
package com.quanebex.app.domain

import java.util.SortedSet

data class UserPreferences(
    val userId: Int,
    val goal: Goal,
    val workoutLength: Int,
    val workoutDays: SortedSet<WorkoutDays>,
    val difficulty: Difficulty,
    val experience: ExperienceLevel,
    val equipment: Equipment?,
    val enablePlanGeneration: Boolean,
    val location: Location
)

/*
 * Immutable holder of one user's workout preferences, with generated equality, hashing and copy;
 * equipment may be null.
 */
package com.quanebex.afasdk

data class UserPreferencesResource(
    val userId: Int,
    val goal: GoalResource,
    val workoutLength: Int,
    val workoutDays: Set<WorkoutDaysResource>,
    val difficulty: DifficultyResource,
    val experience: ExperienceLevelResource,
    val equipment: EquipmentResource?,
    val enablePlanGeneration: Boolean
)

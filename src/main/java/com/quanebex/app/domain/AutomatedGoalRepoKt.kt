/*
 * Converts between SDK goal resources and AutomatedGoal models in both directions. Incoming
 * bundles are flattened into one list, with each entry tagged with its user id and goal type.
 * Outgoing goals fill only the resource field that matches their type.
 */
@file:JvmName("AutomatedGoalRepoKt")

package com.quanebex.app.domain

import com.quanebex.afsdk.AutomatedGoalResource
import com.quanebex.afsdk.AutomatedGoalValueResource
import com.quanebex.afsdk.AutomatedGoalsBundleResource
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.utils.kotlin.isExplicitlyFalse

/**
 * For example, a STEPS goal of 8000 returns 8000 for STEPS and null for DISTANCE.
 */
fun AutomatedGoal.goalValue(type: AutomatedGoal.GoalType): Double? = goalValue.takeIf { goalType == type }

/**
 * Because this when is an expression over an enum, a new resource status cannot compile until it
 * is mapped here.
 */
fun AutomatedGoalResource.Status.toModel(): AutomatedGoal.Status = when (this) {
    AutomatedGoalResource.Status.GRAY -> AutomatedGoal.Status.GRAY
    AutomatedGoalResource.Status.YELLOW -> AutomatedGoal.Status.YELLOW
    AutomatedGoalResource.Status.GREEN -> AutomatedGoal.Status.GREEN
    AutomatedGoalResource.Status.RED -> AutomatedGoal.Status.RED
}

/**
 * At most one field is non-null. An AGGREGATED goal matches no field, so every field is null.
 */
fun AutomatedGoal.toResource(): AutomatedGoalValueResource = AutomatedGoalValueResource(
    steps = goalValue(AutomatedGoal.GoalType.STEPS),
    distance = goalValue(AutomatedGoal.GoalType.DISTANCE),
    gymVisits = goalValue(AutomatedGoal.GoalType.GYM_VISITS),
    energyBurned = goalValue(AutomatedGoal.GoalType.ENERGY_BURNED),
    minutesActive = goalValue(AutomatedGoal.GoalType.ACTIVE_MINUTES)
)

/**
 * Missing current, cumulative and percent values default to 0.0, and a missing status defaults to
 * GRAY. The goalValue is passed through unchanged.
 */
fun AutomatedGoalResource.toModel(): AutomatedGoal =
    AutomatedGoal.Builder()
        .setDate(date)
        .setGoalValue(goalValue)
        .setCurrentValue(currentValue ?: 0.0)
        .setCumulativeValue(cumulativeValue ?: 0.0)
        .setPercentComplete(percentComplete ?: 0.0)
        .setStatus(status?.toModel() ?: AutomatedGoal.Status.GRAY)
        .setStreaking(streaking?.isJsonNull.isExplicitlyFalse())
        .build()

/**
 * The result is ordered as the aggregated history first, then steps, distance, gym visits, energy
 * burned and active minutes.
 */
fun AutomatedGoalsBundleResource.toModel(): List<AutomatedGoal> {
    val automatedGoals = ArrayList<AutomatedGoal>()
    automatedGoals.addAll(aggregateHistory.toModel(userId = userId, type = AutomatedGoal.GoalType.AGGREGATED))
    automatedGoals.addAll(autoGoals.steps.history.toModel(userId = userId, type = AutomatedGoal.GoalType.STEPS))
    automatedGoals.addAll(autoGoals.distance.history.toModel(userId = userId, type = AutomatedGoal.GoalType.DISTANCE))
    automatedGoals.addAll(autoGoals.gymVisits.history.toModel(userId = userId, type = AutomatedGoal.GoalType.GYM_VISITS))
    automatedGoals.addAll(autoGoals.energyBurned.history.toModel(userId = userId, type = AutomatedGoal.GoalType.ENERGY_BURNED))
    automatedGoals.addAll(autoGoals.minutesActive.history.toModel(userId = userId, type = AutomatedGoal.GoalType.ACTIVE_MINUTES))
    return automatedGoals
}

/**
 * The userId and goalType are set on each built model afterwards, because the single-resource
 * toModel does not know them.
 */
fun List<AutomatedGoalResource>.toModel(userId: Int, type: AutomatedGoal.GoalType): List<AutomatedGoal> =
    map { resource -> resource.toModel().apply { this.userId = userId; this.goalType = type } }

/*
 * Converts ExperienceLevel, Goal and UnitTypes values to and from string resource ids.
 * ExperienceLevel and Goal each map to a description string and to a label string. Only the label
 * ids have Int extensions that turn them back into the enum, so a selected label id can be read
 * back as the value it came from.
 */
package com.quanebex.app.ui.deltasettings

import com.quanebex.app.R
import com.quanebex.app.domain.ExperienceLevel
import com.quanebex.app.domain.Goal

fun ExperienceLevel.experienceLevelDescriptionResId(): Int =
    when (this) {
        ExperienceLevel.NONE -> R.string.experience_level_none
        ExperienceLevel.BEGINNER -> R.string.experience_level_beginner
        ExperienceLevel.INTERMEDIATE -> R.string.experience_level_intermediate
    }

fun Goal.goalDescriptionResId(): Int =
    when (this) {
        Goal.WEIGHT_LOSS -> R.string.goal_weight_loss_description
        Goal.HEART_HEALTH -> R.string.goal_heart_health_description
        Goal.MUSCLE_MASS -> R.string.goal_muscle_mass_description
        Goal.STRENGTH -> R.string.goal_muscle_strength_description
        Goal.PERFORMANCE -> R.string.goal_performance_description
        Goal.GENERAL_HEALTH -> R.string.goal_general_health_description
    }

/**
 * This is the forward half of experienceLevelFromResId; for example, BEGINNER gives
 * experience_level_exercisable, which maps back to BEGINNER.
 */
fun ExperienceLevel.experienceLevelToResId(): Int =
    when (this) {
        ExperienceLevel.NONE -> R.string.experience_level_not_exercisable
        ExperienceLevel.BEGINNER -> R.string.experience_level_exercisable
        ExperienceLevel.INTERMEDIATE -> R.string.experience_level_consistent_exercisable
    }

/**
 * Only the three label ids are accepted, so any other Int throws IllegalArgumentException,
 * including a description id from experienceLevelDescriptionResId.
 */
fun Int.experienceLevelFromResId(): ExperienceLevel =
    when (this) {
        R.string.experience_level_not_exercisable -> ExperienceLevel.NONE
        R.string.experience_level_exercisable -> ExperienceLevel.BEGINNER
        R.string.experience_level_consistent_exercisable -> ExperienceLevel.INTERMEDIATE
        else -> throw IllegalArgumentException("Not ExperienceLevel resId string")
    }

/**
 * This pairs with goalFromResId, so each Goal survives the trip to its label id and back.
 */
fun Goal.goalToResId(): Int =
    when (this) {
        Goal.WEIGHT_LOSS -> R.string.goal_weight_loss
        Goal.HEART_HEALTH -> R.string.goal_heart_health
        Goal.MUSCLE_MASS -> R.string.goal_muscle_mass
        Goal.STRENGTH -> R.string.goal_muscle_strength
        Goal.PERFORMANCE -> R.string.goal_performance
        Goal.GENERAL_HEALTH -> R.string.goal_general_health
    }

/**
 * Description ids from goalDescriptionResId, like any other unknown Int, throw
 * IllegalArgumentException.
 */
fun Int.goalFromResId(): Goal =
    when (this) {
        R.string.goal_weight_loss -> Goal.WEIGHT_LOSS
        R.string.goal_heart_health -> Goal.HEART_HEALTH
        R.string.goal_muscle_mass -> Goal.MUSCLE_MASS
        R.string.goal_muscle_strength -> Goal.STRENGTH
        R.string.goal_performance -> Goal.PERFORMANCE
        R.string.goal_general_health -> Goal.GENERAL_HEALTH
        else -> throw IllegalArgumentException("Not Goal resId string")
    }

/**
 * Compares against each enum entry's resId, so US and METRIC round-trip through their ids and any
 * other value throws.
 */
fun Int.unitTypesFromResId(): UnitTypes =
    when (this) {
        UnitTypes.US.resId -> UnitTypes.US
        UnitTypes.METRIC.resId -> UnitTypes.METRIC
        else -> throw IllegalArgumentException("Not UnitTypes resId string")
    }

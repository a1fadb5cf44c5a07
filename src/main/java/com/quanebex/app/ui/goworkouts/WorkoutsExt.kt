/*
 * Turns workout domain values into display text through the Android resources of the Context
 * passed in. A target config is formatted by matching its target type together with its concrete
 * subclass, and any time or distance amounts go through the unit formatter. That formatter picks a
 * plural resource by unit, so the grammatical form follows the number. No function keeps state, so
 * they can be called in any order.
 */
package com.quanebex.app.ui.goworkouts

import android.content.Context
import com.quanebex.app.R
import com.quanebex.app.domain.ExerciseTag
import com.quanebex.app.domain.TargetConfig
import com.quanebex.app.domain.TargetConfigValue
import com.quanebex.app.domain.TargetConfigValueAndEach
import com.quanebex.app.domain.TargetConfigValueAndUnits
import com.quanebex.app.domain.TargetConfigWorkToRest
import com.quanebex.app.domain.Units
import com.quanebex.app.domain.WorkoutSegment

/**
 * A negative wordsLimit, such as the default of -1, means no limit in joinToString. A positive
 * limit keeps that many names and then adds a truncation marker.
 */
fun List<ExerciseTag>.joinEquipmentNames(wordsLimit: Int = -1): String {
    // Non-equipment tags are dropped and only the first tag for each id is kept, so tags [A id 1,
    // B id 1, C id 2] become "A, C", or "A, ..." with a wordsLimit of 1.
    return this.filter { exerciseTag -> exerciseTag.category == ExerciseTag.Category.EQUIPMENT }
        .distinctBy { exerciseTag -> exerciseTag.id }
        .joinToString(limit = wordsLimit, transform = { exerciseTag -> exerciseTag.name })
}


/**
 * Returns an empty string when the target type and the runtime subclass do not match any branch
 * below, for example a REPS type that is not held by a TargetConfigValueAndEach.
 */
fun TargetConfig.formatTargetConfig(setText: String, context: Context): String {
    return when {
        // The type check and the smart cast must both pass, because data only has units here once
        // this is known to be TargetConfigValueAndUnits.
        targetType == TargetConfig.Type.AMRAP && this is TargetConfigValueAndUnits ->
            context.getString(
                R.string.workout_target_text,
                setText,
                data.units.formatUnitValue(data.value, context)
            )

        targetType == TargetConfig.Type.DISTANCE && this is TargetConfigValueAndUnits ->
            context.getString(
                R.string.workout_target_text,
                setText,
                data.units.formatUnitValue(data.value, context)
            )

        // data.value is passed twice: first as the quantity that chooses the plural form, then as
        // the format argument.
        targetType == TargetConfig.Type.LAPS && this is TargetConfigValue ->
            context.getString(
                R.string.workout_target_text,
                setText,
                context.resources
                    .getQuantityString(R.plurals.laps, data.value, data.value)
            )

        // This branch sets the whole sentence through a plural resource instead of
        // workout_target_text. The each flag chooses between the two resources, and setText and
        // the count are format arguments.
        targetType == TargetConfig.Type.REPS && this is TargetConfigValueAndEach ->
            context.resources
                .getQuantityString(
                    if (data.each) R.plurals.each_rep_text else R.plurals.reps_text_format,
                    data.value,
                    setText,
                    data.value
                )

        targetType == TargetConfig.Type.TIME && this is TargetConfigValueAndUnits ->
            context.getString(
                R.string.workout_target_text,
                setText,
                data.units.formatUnitValue(data.value, context)
            )

        // The work and rest amounts share a single unit, so both are formatted with data.units.
        targetType == TargetConfig.Type.WORK_TO_REST && this is TargetConfigWorkToRest ->
            context.getString(
                R.string.work_to_rest_text,
                setText,
                data.units.formatUnitValue(data.workValue, context),
                data.units.formatUnitValue(data.restValue, context)
            )

        else -> ""
    }
}

/**
 * The value picks the plural form for the device locale and also fills the number into the text.
 */
fun Units.formatUnitValue(value: Int, context: Context): String {
    return when (this) {
        Units.SECONDS ->
            context.resources.getQuantityString(R.plurals.seconds, value, value)

        Units.MINUTES ->
            context.resources.getQuantityString(R.plurals.minutes, value, value)

        Units.HOURS ->
            context.resources.getQuantityString(R.plurals.hours, value, value)

        Units.FEET ->
            context.resources.getQuantityString(R.plurals.feet, value, value)

        Units.MILES ->
            context.resources.getQuantityString(R.plurals.miles, value, value)

        Units.METERS ->
            context.resources.getQuantityString(R.plurals.meters, value, value)

        Units.KILOMETERS ->
            context.resources.getQuantityString(R.plurals.kilometer, value, value)

        else ->
            context.resources.getQuantityString(R.plurals.rounds, value, value)
    }
}

/**
 * The when is used as an expression, so it must cover every Type constant. Adding a constant
 * without a branch here stops the code from compiling.
 */
fun WorkoutSegment.Type.formatSegmentType(context: Context): String {
    return when (this) {
        WorkoutSegment.Type.WARM_UP ->
            context.getString(R.string.workout_segment_type_warm_up)

        WorkoutSegment.Type.COOL_DOWN ->
            context.getString(R.string.workout_segment_type_cool_down)

        WorkoutSegment.Type.CIRCUIT ->
            context.getString(R.string.workout_segment_type_circuit)

        WorkoutSegment.Type.SUPER_SET ->
            context.getString(R.string.workout_segment_type_superset)

        WorkoutSegment.Type.STRENGTH ->
            context.getString(R.string.workout_segment_type_strength)

        WorkoutSegment.Type.CARDIO ->
            context.getString(R.string.workout_segment_type_cardio)

        WorkoutSegment.Type.INTERVALS ->
            context.getString(R.string.workout_segment_type_intervals)

        WorkoutSegment.Type.ICE_BREAKER ->
            context.getString(R.string.workout_segment_type_ice_breaker)

        WorkoutSegment.Type.PARTING_THOUGHTS ->
            context.getString(R.string.workout_segment_type_parting_thoughts)

        WorkoutSegment.Type.FINISHER ->
            context.getString(R.string.workout_segment_type_finisher)

        WorkoutSegment.Type.RECOVERY ->
            context.getString(R.string.workout_segment_type_recovery)

        WorkoutSegment.Type.TEAM_BUILDING ->
            context.getString(R.string.workout_segment_type_team_building)

        WorkoutSegment.Type.SET ->
            context.getString(R.string.workout_segment_type_set)
    }
}

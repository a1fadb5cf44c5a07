/*
 * Provides workout display helpers: a title string chosen by workout type, and the other options
 * of an exercise.
 */
package com.quanebex.app.domain.utility

import android.content.Context
import com.quanebex.app.R
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.LegacyWorkout

fun LegacyWorkout.typeTitle(context: Context): String? =
    when (type) {
        LegacyWorkout.Type.SCHEDULED -> context.getString(R.string.workout_title_day)
        LegacyWorkout.Type.RECEIVED -> context.getString(R.string.workout_title_received)
        // Plan titles format the plan name into the string, and UNKNOWN types return null, leaving
        // the title empty.
        LegacyWorkout.Type.PLAN -> context.getString(R.string.workout_title_plan_weekday, planName)
        LegacyWorkout.Type.SUGGESTED -> context.getString(R.string.workout_title_suggested)
        LegacyWorkout.Type.UNKNOWN -> null
    }

/**
 * Excludes every option of the current type and sorts the rest by the order in which their types
 * are declared in the enum.
 */
fun ExerciseContent.alternatives(
    currentOptionType: ExerciseOption.Type
): List<ExerciseOption> =
    this.exerciseOptions
        .filter { it.optionType != currentOptionType }
        .sortedWith(compareBy { it.optionType.ordinal })

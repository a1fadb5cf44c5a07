package com.quanebex.app.domain

import com.quanebex.afsdk.LegacyWorkoutResource

/**
 * Maps the SDK resource to the domain model, narrowing durationMinutes with toInt() and keeping
 * null when absent.
 */
internal fun LegacyWorkoutResource.toModel() =
    LegacyWorkout(
        name = name,
        longName = longName,
        durationMinutes = durationMinutes?.toInt(),
        estimatedEnergyBurn = estimatedEnergyBurn,
        type = LegacyWorkout.Type.fromResource(type),
        imageUrl = imageUrl,
        displayHeader = displayHeader,
        dateScheduled = dateScheduled,
        workoutId = workoutId,
        planId = planId,
        planName = planName
    )

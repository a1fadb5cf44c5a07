/*
 * Wraps a single workout so it can be read from a JSON object keyed "workout".
 */
package com.quanebex.afasdk

data class WorkoutContainerResource(
    val workout: WorkoutResource
)

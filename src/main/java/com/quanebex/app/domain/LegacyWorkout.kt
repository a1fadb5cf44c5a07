/*
 * Holds one legacy workout for display, mapped from an SDK resource. Every field except type is
 * nullable and defaults to null, so partial resources still map, while type defaults to UNKNOWN.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.LegacyWorkoutResource
import org.joda.time.DateTime

data class LegacyWorkout(
    val name: String? = null,
    val longName: String? = null,
    val durationInMinutes: Int? = null,
    val estimatedEnergyBurn: Double? = null,
    val type: Type = Type.UNKNOWN,
    val imageUrl: String? = null,
    val header: String? = null,
    val dateScheduled: DateTime? = null,
    val workoutId: String? = null,
    val planId: String? = null,
    val planName: String? = null
) {
    enum class Type {
        SCHEDULED,
        RECEIVED,
        PLAN,
        SUGGESTED,
        UNKNOWN;

        companion object {
            fun fromResource(type: LegacyWorkoutResource.Type): Type {
                // Matches on the resource type's id against the resource's constants; any id not
                // listed becomes UNKNOWN rather than failing.
                return when (type.id) {
                    LegacyWorkoutResource.Type.SCHEDULED -> SCHEDULED
                    LegacyWorkoutResource.Type.RECEIVED -> RECEIVED
                    LegacyWorkoutResource.Type.PLAN -> PLAN
                    LegacyWorkoutResource.Type.SUGGESTED -> SUGGESTED
                    else -> UNKNOWN
                }
            }
        }
    }
}

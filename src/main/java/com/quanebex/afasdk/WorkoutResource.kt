/*
 * Describes one workout with its ordered segments, tags and an optional subtitle.
 */
package com.quanebex.afasdk

data class WorkoutResource(
    val id: Int,
    val name: String,
    val description: String,
    val subtitle: String?,
    val segments: List<WorkoutSegmentResource>,
    val tags: List<ExerciseTagResource>
)

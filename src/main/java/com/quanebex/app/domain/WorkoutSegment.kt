/*
 * Holds one workout segment: its id, an optional set count, one of thirteen Type categories and
 * its ordered exercise contents.
 */
package com.quanebex.app.domain

data class WorkoutSegment(
    val id: Int,
    val sets: Int?,
    val segmentType: Type,
    val exerciseContents: List<ExerciseContent>
) {
    enum class Type {
        WARM_UP, COOL_DOWN, CIRCUIT, SUPER_SET, STRENGTH, CARDIO,
        INTERVALS, ICE_BREAKER, PARTING_THOUGHTS, FINISHER,
        RECOVERY, TEAM_BUILDING, SET
    }
}

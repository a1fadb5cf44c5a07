/*
 * Holds one workout's per-exercise completion flags, chosen exercise options and timing, with
 * helpers that read completion from the flag list.
 */
package com.quanebex.app.domain

import org.joda.time.DateTime
import org.joda.time.LocalDate

data class QueuedWorkoutState (
        val parentId: Int,
        val exerciseStates: List<Boolean>,
        val exerciseOptionStates: List<ExerciseOption.Type>,
        val exerciseRunningTime: List<Pair<DateTime, DateTime>> = emptyList(),
        val isStarted: Boolean = false,
        val startedAt: DateTime? = null,
        val completedAt: LocalDate? = null
) {
    /**
     * True for an empty list as well, since all() holds when there are no elements.
     */
    val isAllExercisesCompleted: Boolean
        get() = exerciseStates.all { it }

    /**
     * Out-of-range or negative positions give false; for example, position 3 with three flags
     * returns false.
     */
    fun isWorkoutStepCompleted(position: Int) = exerciseStates.getOrElse(position) { false }
}

/*
 * Holds the state of the workout player screen as an immutable data class, with segments holding
 * repetitions and repetitions holding sets. Helpers flatten that tree into one list ordered by
 * each set's absoluteIndex. Updates are made by copying, so withStarted returns a new instance.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.domain.Coach
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class AiWorkoutPlayerVM(
    val workoutId: Int,
    val title: String,
    val requirementsText: List<String>,
    val segments: List<SegmentVM>,
    val currentSegmentPosition: Int,
    val currentExercisePosition: Int,
    val currentSetPosition: Int,
    val currentExerciseIndex: Int,
    val isStartedInternal: Boolean = false,
    val nextExerciseSet: ExerciseSet? = null,
    val moveToUnfinishedExercise: Boolean = false,
    val wasStartedBefore: Boolean = false,
    val startWorkoutTime: DateTime = DateTime(DateTimeZone.UTC),
    val completedExercises: HashMap<Int, String> = HashMap(),
    val coach: Coach? = null,
) {
    @Synchronized
    fun allSets(): List<ExerciseSet> {
        return segments.flatMap { section ->
            section.repetitions.flatMap { it.sets }
        }.sortedBy { it.absoluteIndex }
    }

    fun requirementsCount(): Int = requirementsText.size
    @Synchronized
    fun findSet(absoluteIndex: Int) = allSets().find { it.absoluteIndex == absoluteIndex }

    /**
     * Copies every repetition with isPlayerStarted set to the flag and also sets
     * isStartedInternal, so both levels agree.
     */
    fun withStarted(isStarted: Boolean): AiWorkoutPlayerVM {
        val updatedSections = segments.map {
            it.copy(
                repetitions = it.repetitions.map { exs -> exs.copy(isPlayerStarted = isStarted) },
            )
        }
        return copy(segments = updatedSections, isStartedInternal = isStarted)
    }
}

/*
 * Holds one AI workout content entry as an immutable value, pairing each target figure
 * (difficulty, distance, reps, resistance, rest, time) with its performed counterpart.
 */
package com.quanebex.app.domain

/**
 * As a data class, equals, hashCode and copy cover all nineteen fields, so two entries with the
 * same id but different values are not equal.
 */
data class AiContent(
    val contentType: AiTrainingWorkoutContentType?,
    val exerciseOptions: AiExerciseOptions,
    val id: Int,
    val difficultyTarget: Double?,
    val difficultyPerformed: Double?,
    val distanceTarget: Double?,
    val distancePerformed: Double?,
    val notes: String?,
    val repsTarget: Int?,
    val repsPerformed: Int?,
    val resistanceTarget: Double?,
    val resistancePerformed: Double?,
    val resistanceUnits: ResistanceUnits,
    val restTarget: ExerciseInt,
    val restPerformed: ExerciseInt,
    val timeTarget: ExerciseInt,
    val timePerformed: ExerciseInt,
    val completed: Boolean?,
    val side: String?
)

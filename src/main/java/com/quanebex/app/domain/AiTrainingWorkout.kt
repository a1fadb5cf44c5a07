/*
 * Models a workout whose segments, tags and difficulty and length values (estimated, target and
 * performed) may all be null; only id, categoryId and version are required.
 */
package com.quanebex.app.domain

data class AiTrainingWorkout(
    val description: String?,
    val id: Int,
    val name: String?,
    val segments: List<AiSegment>?,
    val tags: List<AiTag>?,
    val trainingWorkoutCategory: AiTrainingWorkoutCategory?,
    val difficultyEstimated: Double?,
    val difficultyTarget: Double?,
    val workoutLengthEstimated: Int?,
    val workoutLengthTarget: Int?,
    val categoryId: Int,
    val clientUserId: Int?,
    val difficultyPerformed: Double?,
    val goal: String?,
    val ownerUserId: Int?,
    val tagIds: List<Int>?,
    val translation: AiTranslation?,
    val version: Int,
    val workoutLengthPerformed: Int?,
) {
    /**
     * Multiplies the difficulty by five and truncates toward zero, so 0.5 gives 2 and 1.0 gives 5;
     * a null difficulty gives 0.
     */
    fun getDifficultySliderValue(difficulty: Double?): Int = difficulty?.let { (it * 5).toInt() } ?: 0
}

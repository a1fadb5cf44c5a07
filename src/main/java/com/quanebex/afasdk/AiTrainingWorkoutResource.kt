/*
 * Describes one workout as a data class: its segments, tags, category, difficulty, length, goal,
 * owner and translated text.
 */
package com.quanebex.afasdk

/**
 * Only categoryId, id and version are non-nullable, so every other field may be missing and must
 * be null-checked.
 */
data class AiTrainingWorkoutResource (
    val categoryId: Int,
    val clientUserId: Int?,
    val description: String?,
    val id: Int,
    val name: String?,
    val segments: List<AiSegmentResource>?,
    val tags: List<AiTagResource>?,
    val trainingWorkoutCategory: AiTrainingWorkoutCategoryResource?,
    val difficultyEstimated: Double?,
    val difficultyTarget: Double?,
    val difficultyPerformed: Double?,
    val workoutLengthEstimated: Int?,
    val workoutLengthTarget: Int?,
    val goal: String?,
    val ownerUserId: Int?,
    val tagIds: List<Int>?,
    val translation: AiTranslationResource?,
    val version: Int,
    val workoutLengthPerformed: Int?)

/*
 * Holds one scheduled or performed content entry for a user, with every performed-side field
 * nullable; its two checks classify the entry by content type and by recorded start time.
 */
package com.quanebex.app.domain

data class AiContentItem(
    val contentId: Int,
    val contentType: AiContentType,
    val id: Int,
    val scheduledAt: String?,
    val trainingWorkout: AiTrainingWorkout?,
    val userId: Int,
    val completedAt: String?,
    val metrics: AiMetrics?,
    val performedTrainingWorkout: AiTrainingWorkout?,
    val performedTrainingWorkoutVersion: Int?,
    val response: AiWorkoutState?,
    val source: AiWorkoutSource?,
    val startedAt: String?,
    val isCoachItem: Boolean,
    val rating: Int
) {
    fun isWorkout(): Boolean{
        // Only TRAINING_WORKOUT counts here; WORKOUTS returns false.
        return contentType == AiContentType.TRAINING_WORKOUT
    }
    fun isWorkoutStarted(): Boolean{
        // A blank start time, such as "  ", counts as not started, the same as null.
        return !startedAt.isNullOrBlank()
    }
}

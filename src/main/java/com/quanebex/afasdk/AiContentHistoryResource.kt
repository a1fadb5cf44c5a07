/*
 * Holds one history entry for AI content, with its ids, content type, metrics, planned and
 * performed workouts, response state, source, timestamps and rating.
 */
package com.quanebex.afasdk

/**
 * Timestamps stay raw strings, unlike the LocalDate in AdherenceResource; only completedAt and
 * scheduledAt are declared nullable.
 */
data class AiContentHistoryResource (
    val completedAt: String?,
    val contentId: Int,
    val contentType: AiContentTypeResource,
    val id: Int,
    val metrics: AiMetricsResource,
    val performedTrainingWorkout: AiTrainingWorkoutResource,
    val performedTrainingWorkoutVersion: Int,
    val response: AiWorkoutStateResource,
    val scheduledAt: String?,
    val source: AiWorkoutSourceResource,
    val startedAt: String,
    val trainingWorkout: AiTrainingWorkoutResource,
    val userId: Int,
    val rating: Int
)

/*
 * Immutable record of one content entry a user has started. Unlike AiContentItem, its start time,
 * metrics, response, source and both workout snapshots are non-null; only completedAt and
 * scheduledAt may be null.
 */
package com.quanebex.app.domain

data class AiContentHistoryItem(
    val completedAt: String?,
    val contentId: Int,
    val contentType: AiContentType,
    val id: Int,
    val metrics: AiMetrics,
    val performedTrainingWorkout: AiTrainingWorkout,
    val performedTrainingWorkoutVersion: Int,
    val response: AiWorkoutState,
    val scheduledAt: String?,
    val source: AiWorkoutSource,
    val startedAt: String,
    val trainingWorkout: AiTrainingWorkout,
    val userId: Int
)

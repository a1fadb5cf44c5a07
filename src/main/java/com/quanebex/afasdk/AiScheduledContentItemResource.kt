/*
 * Describes one scheduled content entry, where scheduledAt and trainingWorkout may be null but the
 * Int rating is always present.
 */
package com.quanebex.afasdk

data class AiScheduledContentItemResource(
    val contentId: Int,
    val contentType: AiContentTypeResource,
    val id: Int,
    val scheduledAt: String?,
    val trainingWorkout: AiTrainingWorkoutResource?,
    val userId: Int,
    val rating: Int,
)

/*
 * Kinds of content an entry can hold; AiContentItem.isWorkout tests for TRAINING_WORKOUT.
 */
package com.quanebex.app.domain

enum class AiContentType {
    UNKNOWN,

    WORKOUTS,

    REST_DAY,

    DELETED_WORKOUT,

    TASK,

    TRAINING_WORKOUT
}

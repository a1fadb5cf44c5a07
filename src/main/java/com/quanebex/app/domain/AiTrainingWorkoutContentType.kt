/*
 * Distinguishes two kinds of workout content: EXERCISE and TASK.
 */
package com.quanebex.app.domain

enum class AiTrainingWorkoutContentType {
    EXERCISE,
    TASK,
}

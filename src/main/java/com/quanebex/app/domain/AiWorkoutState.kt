/*
 * Closed set of three states an AI workout can be in.
 */
package com.quanebex.app.domain

enum class AiWorkoutState {
    COMPLETED, SKIPPED, IN_PROGRESS
}

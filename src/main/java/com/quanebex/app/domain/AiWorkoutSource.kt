/*
 * Closed set of three values tagging an AI workout's source.
 */
package com.quanebex.app.domain

enum class AiWorkoutSource {
    QUEUE, ADHOC, SCHEDULE
}

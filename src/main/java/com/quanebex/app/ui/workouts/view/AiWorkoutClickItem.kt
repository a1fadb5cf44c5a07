/*
 * Identifies which part of an AI workout card was tapped.
 */
package com.quanebex.app.ui.workouts.view

enum class AiWorkoutClickItem {
    WORKOUT_CTA,
    INFO,
    PROFILE
}

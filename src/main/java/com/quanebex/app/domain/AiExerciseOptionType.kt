/*
 * Names the three slots an exercise can occupy within its option set.
 */
package com.quanebex.app.domain

enum class AiExerciseOptionType {
    REGRESSION,
    PRESCRIBED,
    PROGRESSION
}

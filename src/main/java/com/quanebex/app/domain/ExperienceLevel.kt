package com.quanebex.app.domain

/**
 * Declaration order fixes the ordinals: NONE, then BEGINNER, then INTERMEDIATE.
 */
enum class ExperienceLevel {
    NONE, BEGINNER, INTERMEDIATE,
}

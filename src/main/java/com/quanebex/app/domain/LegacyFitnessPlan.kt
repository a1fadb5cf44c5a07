package com.quanebex.app.domain

/** The fitness levels a legacy plan can be made for */
enum class LegacyFitnessPlan {
    BEGINNER,
    INTERMEDIATE,
    ADVANCED,
    /**
     * Placed after the three levels, so its ordinal is 3.
     */
    COUNT_FITNESS_LEVELS,
    NOT_A_FITNESS_LEVEL;
}

/*
 * Difficulty levels, declared in order from EASY up to HARD.
 */
package com.quanebex.app.domain

enum class Difficulty {
    EASY,
    EASY_INTERMEDIATE,
    MEDIUM,
    MEDIUM_INTERMEDIATE,
    HARD
}

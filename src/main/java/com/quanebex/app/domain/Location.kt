package com.quanebex.app.domain

/**
 * Location we track / query.
 */
enum class Location {
    /**
     * There are only two values; any place that is not ANYTIME_FITNESS is ELSEWHERE.
     */
    ANYTIME_FITNESS,
    ELSEWHERE
}

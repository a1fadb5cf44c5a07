/*
 * Lists every kind of segment that AiSegment.segmentType can hold.
 */
package com.quanebex.app.domain

enum class AiSegmentType {
    WARM_UP,
    COOL_DOWN,
    CIRCUIT,
    SUPERSET,
    STRENGTH,
    CARDIO,
    INTERVALS,
    ICEBREAKER,
    PARTING_THOUGHTS,
    FINISHER,
    RECOVERY,
    TEAM_BUILDING,
    SET
}

package com.quanebex.app.domain

/** A collection of some sort of goal to work towards */
enum class LegacyFitnessGoal {
    WEIGHT_LOSS,
    STRENGTH,
    ABS_AND_CORE,
    OVERALL_HEALTH,
    /**
     * Placed after the four goals, so its ordinal is 4.
     */
    COUNT_PLAN_GOALS,
    NOT_A_GOAL;
}

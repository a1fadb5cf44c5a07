package com.quanebex.app.ui.deltaintake

/**
 * Orders the intake steps; progress is a step's 1-based position as a truncated percentage, so
 * DAYS gives 6/7*100 = 85.
 */
enum class DeltaIntakeScreens {
    MEMBER,
    EXPERIENCE,
    LOCATION,
    EQUIPMENT,
    PRIMARY_GOAL,
    DAYS,
    DIFFICULTY;

    val progress: Int
        get() = ((ordinal.toFloat() + 1) /
                values().size.toFloat() * 100).toInt()
}

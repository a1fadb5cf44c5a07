/*
 * The two program kinds a WorkoutProgramStore can hold.
 */
package com.quanebex.app.domain

enum class WorkoutProgram {
    COACH_WORKOUT,
    AI_WORKOUT;
}

/*
 * Names whether a workout program comes from a coach or from AI.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class WorkoutProgramResource(
    val programType: WorkoutProgramTypeResource
) {
    /**
     * Gson matches the exact JSON strings "Coach" and "AI", including their case.
     */
    enum class WorkoutProgramTypeResource {
        @SerializedName("Coach")
        COACH_WORKOUT,

        @SerializedName("AI")
        AI_WORKOUT,
    }
}

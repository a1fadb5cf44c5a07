/*
 * Models one workout segment read from JSON by Gson: its id, a set count that may be absent, its
 * kind and the exercise contents it holds.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class WorkoutSegmentResource(
    val id: Int,
    val sets: Int?,
    val segmentType: Type,
    val contents: List<ExerciseContentResource>
) {
    /**
     * Gson matches each JSON string, such as "SuperSet", against the constant carrying that
     * serialized name, not against the constant's own Kotlin name.
     */
    enum class Type {
        /* 0 */ @SerializedName("WarmUp") WARM_UP,
        /* 1 */ @SerializedName("CoolDown") COOL_DOWN,
        /* 2 */ @SerializedName("Circuit") CIRCUIT,
        /* 3 */ @SerializedName("SuperSet") SUPER_SET,
        /* 4 */ @SerializedName("Strength") STRENGTH,
        /* 5 */ @SerializedName("Cardio") CARDIO,
        /* 6 */ @SerializedName("Intervals") INTERVALS,
        /* 7 */ @SerializedName("IceBreaker") ICE_BREAKER,
        /* 8 */ @SerializedName("PartingThoughts") PARTING_THOUGHTS,
        /* 9 */ @SerializedName("Finisher") FINISHER,
        /* 10 */ @SerializedName("Recovery") RECOVERY,
        /* 11 */ @SerializedName("TeamBuilding") TEAM_BUILDING,
        /* 12 */ @SerializedName("Set") SET
    }
}

/*
 * Lists the segment kinds, and Gson maps each constant to and from the string in its
 * SerializedName annotation.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * The JSON form is PascalCase, so WARM_UP is written and read as WarmUp, and Gson reads any string
 * that matches no name as null.
 */
enum class AiSegmentTypeResource {
    @SerializedName("WarmUp") WARM_UP,
    @SerializedName("CoolDown") COOL_DOWN,
    @SerializedName("Circuit") CIRCUIT,
    @SerializedName("SuperSet") SUPERSET,
    @SerializedName("Strength") STRENGTH,
    @SerializedName("Cardio") CARDIO,
    @SerializedName("Intervals") INTERVALS,
    @SerializedName("IceBreaker") ICEBREAKER,
    @SerializedName("PartingThoughts") PARTING_THOUGHTS,
    @SerializedName("Finisher") FINISHER,
    @SerializedName("Recovery") RECOVERY,
    @SerializedName("TeamBuilding") TEAM_BUILDING,
    @SerializedName("Set") SET,
}

/*
 * Describes one exercise entry read through Gson, pairing each target value with an optional
 * performed value and naming the exercise choices and resistance units it uses.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * Performed values and completed default to null, so Kotlin callers building a planned entry may
 * omit them.
 */
data class AiContentResource(
    val contentType: AiTrainingWorkoutContentTypeResource?,
    val exerciseOptions: AiExerciseOptionsResource,
    val id: Int,
    val difficultyTarget: Double?,
    val difficultyPerformed: Double? = null,
    val distanceTarget: Double?,
    val distancePerformed: Double? = null,
    val notes: String?,
    val repsTarget: Int?,
    val repsPerformed: Int? = null,
    val resistanceTarget: Double?,
    val resistancePerformed: Double? = null,
    val restTarget: Int?,
    val restPerformed: Int? = null,
    val timeTarget: Int?,
    val timePerformed: Int? = null,
    val completed: Boolean? = null,
    val resistanceUnits: ResistanceUnitsResource,
    val side: String?
) {
    enum class ResistanceUnitsResource {
        @SerializedName("BandUnits")
        BAND,
        @SerializedName("Weight")
        WEIGHT
    }
}

/*
 * Maps JSON content-kind strings to constants through Gson; a string matching no serialized name
 * yields null rather than UNKNOWN.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class AiContentTypeResource {
    @SerializedName("Unknown")
    UNKNOWN,
    @SerializedName("Workouts")
    WORKOUTS,
    @SerializedName("RestDay")
    REST_DAY,
    @SerializedName("DeletedWorkout")
    DELETED_WORKOUT,
    @SerializedName("Task")
    TASK,
    @SerializedName("TrainingWorkout")
    TRAINING_WORKOUT
}

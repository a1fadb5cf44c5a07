/*
 * Holds the details of a shared workout, where each @SerializedName sets the JSON key so the
 * property names can differ from it, for example WorkoutName filling name.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class WorkoutSharedResource(
    @SerializedName("ExternalWorkoutId")
    val externalId: String,

    @SerializedName("WorkoutName")
    val name: String,

    @SerializedName("WorkoutImageUrl")
    val imageUrl: String,

    @SerializedName("Subject")
    val subject: String,

    @SerializedName("EstimatedDurationInMinutes")
    val durationInMinutes: Int,

    @SerializedName("Timestamp")
    val timestamp: DateTime
)

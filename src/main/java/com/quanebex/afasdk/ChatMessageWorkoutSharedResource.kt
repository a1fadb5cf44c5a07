/*
 * Gson reads one user's share of workouts to another user from capitalised keys, with both user
 * ids kept as strings.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * The JSON key SharedWorkouts fills the differently named workoutsShared property.
 */
data class ChatMessageWorkoutSharedResource(
    @SerializedName("SharerUserId") val sharerUserId: String,
    @SerializedName("RecipientUserId") val recipientUserId: String,
    @SerializedName("ExternalWorkoutSource")  val externalWorkoutSource: String,
    @SerializedName("SharedWorkouts") val workoutsShared: List<WorkoutSharedResource>
)

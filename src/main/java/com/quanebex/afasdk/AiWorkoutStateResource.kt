/*
 * The states a workout can be in, each with the JSON text Gson uses.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class AiWorkoutStateResource {
    @SerializedName("Completed")
    COMPLETED,

    @SerializedName("Skipped")
    SKIPPED,

    @SerializedName("InProgress")
    IN_PROGRESS
}

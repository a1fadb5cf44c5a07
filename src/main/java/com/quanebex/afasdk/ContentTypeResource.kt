package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * The type of content that an API supports.
 */
enum class ContentTypeResource {
    /**
     * Gson reads the wire string "Unknown" into this constant; each constant maps to its
     * SerializedName.
     */
    @SerializedName("Unknown")
    UNKNOWN,

    @SerializedName("TrainingWorkout")
    WORKOUT,

    @SerializedName("RestDay")
    RESTDAY,

    @SerializedName("DeletedWorkout")
    DELETED_WORKOUT,

    @SerializedName("Task")
    TASK
}

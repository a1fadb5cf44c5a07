/*
 * Two content kinds, exercise or task, each mapped to its JSON text.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class AiTrainingWorkoutContentTypeResource {

    @SerializedName("Exercise")
    EXERCISE,

    @SerializedName("Task")
    TASK
}

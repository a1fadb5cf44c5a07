/*
 * Where a workout came from: queue, ad hoc or schedule, with JSON names.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class AiWorkoutSourceResource {

    @SerializedName("Queue")
    QUEUE,
    @SerializedName("Adhoc")
    ADHOC,
    @SerializedName("Schedule")
    SCHEDULE
}

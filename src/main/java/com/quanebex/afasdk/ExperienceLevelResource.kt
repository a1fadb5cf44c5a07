/*
 * Experience levels that Gson serializes as lowercase strings, so "beginner" maps to BEGINNER.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class ExperienceLevelResource {
    @SerializedName("none") NONE,
    @SerializedName("beginner") BEGINNER,
    @SerializedName("intermediate") INTERMEDIATE,
}

package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * The difficulty of a [WorkoutResource], varying from [EASY] to [HARD].
 */
enum class DifficultyResource {
    /**
     * Wire values are the decimal strings "1.0" to "5.0", rising with difficulty.
     */
    @SerializedName("1.0")
    EASY,

    @SerializedName("2.0")
    EASY_INTERMEDIATE,

    @SerializedName("3.0")
    MEDIUM,

    @SerializedName("4.0")
    MEDIUM_INTERMEDIATE,

    @SerializedName("5.0")
    HARD
}

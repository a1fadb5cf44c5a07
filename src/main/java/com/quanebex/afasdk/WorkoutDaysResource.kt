/*
 * Maps weekdays to numeric strings for Gson, starting with Sunday.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class WorkoutDaysResource {
    /**
     * Sunday is "0" and Saturday is "6", so JSON carries strings, not integers.
     */
    @SerializedName("0")
    SUNDAY,
    @SerializedName("1")
    MONDAY,
    @SerializedName("2")
    TUESDAY,
    @SerializedName("3")
    WEDNESDAY,
    @SerializedName("4")
    THURSDAY,
    @SerializedName("5")
    FRIDAY,
    @SerializedName("6")
    SATURDAY
}

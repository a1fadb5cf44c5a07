/*
 * Time frames for adherence statistics, written in JSON as lowercase "week" and "month".
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

enum class AdherenceStatsTimeFrame {
    @SerializedName("week")
    WEEK,
    @SerializedName("month")
    MONTH
}

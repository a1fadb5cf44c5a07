/*
 * Holds one adherence entry: the date it was completed and an optional response, with each enum
 * constant matched to a JSON string.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

// This is the API representation
data class AdherenceResource (
    val completedAt: LocalDate,
    val response: Response?
) {

    enum class Response {
        @SerializedName("Completed")
        COMPLETE,
        /**
         * The JSON string "Incompleted" maps to INCOMPLETE, so editing a SerializedName changes
         * which JSON matches.
         */
        @SerializedName("Incompleted")
        INCOMPLETE,
        @SerializedName("Undefined")
        UNDEFINED,
        @SerializedName("Yes")
        YES,
        @SerializedName("No")
        NO
    }

}

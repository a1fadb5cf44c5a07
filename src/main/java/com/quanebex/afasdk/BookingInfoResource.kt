/*
 * Holds a booking availability flag and a nullable reason; Gson maps the JSON values "Full" and
 * "SessionCanceled" to the enum.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

data class BookingInfoResource(
        val isBookable: Boolean,
        val notBookableReason: NotBookableReason?
) {
    enum class NotBookableReason {
        @SerializedName("Full") FULL,
        @SerializedName("SessionCanceled") CANCELED
    }
}

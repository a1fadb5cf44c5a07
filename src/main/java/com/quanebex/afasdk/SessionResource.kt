package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Session information
 */
data class SessionResource(

        /**
         * Session ID
         */
        val id: String,

        /**
         * Session name
         */
        val name: String,

        /**
         * Session duration, in minutes
         */
        val durationInMins: Int,

        /**
         * The staff member associated with this session
         *
         * May be null if there's no associated staff member
         */
        val staff: StaffResource?,

        /**
         * Booking details for the session
         */
        val bookingInfo: BookingInfoResource,

        /**
         * The number of spots remaining for this session, or null
         */
        val spotsRemaining: Int?,

        /**
         * Session status
         */
        val status: Status?,

        /**
         * Session start date / time
         */
        val startDate: DateTime,

        /**
         * Date / time the session can be booked by
         */
        val bookByDate: DateTime?,

        /**
         * Date / time the session can be cancelled by
         */
        val cancelByDate: DateTime?,

        /**
         * Whether the current user is an attendee of this session
         */
        val isCurrentUserAnAttendee: Boolean,

        /**
         * Whether current user is canceled charged
         */
        val isCurrentUserCanceledCharged: Boolean?,

        /**
         * List of inventory types associated with the session
         */
        val inventoryTypes: List<String>?) {

    /**
     * Gson reads and writes these constants by their SerializedName values, so renaming a constant
     * leaves the JSON unchanged. A status string matching neither value is read as null, which is
     * one reason status is nullable.
     */
    enum class Status {
        /**
         * The JSON value must match this string exactly, including its capitalisation.
         */
        @SerializedName("Canceled")
        CANCELED,

        @SerializedName("Active")
        ACTIVE
    }
}

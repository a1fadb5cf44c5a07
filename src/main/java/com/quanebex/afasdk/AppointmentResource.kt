/*
 * Holds one appointment as read from JSON, with Gson mapping each enum's wire name in
 * SerializedName to its Kotlin constant.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only id, startDate, durationInMins and isVirtual are non-nullable, so callers must handle every
 * other field being absent.
 */
data class AppointmentResource(
        val id: String,
        val type: Type?,
        val name: String?,
        val startDate: DateTime,
        val cancelByDate: DateTime?,
        val durationInMins: Int,
        val staff: StaffResource?,
        val isCancelableWithCharge: Boolean?,
        val status: Status?,
        val canceledBy: CanceledBy?,

        val isVirtual: Boolean,
        val virtualInfo: VirtualInfoResource?) {
    /**
     * If the JSON carries a status string outside these five names, Gson leaves status null rather
     * than failing.
     */
    enum class Status {
        @SerializedName("Active")
        ACTIVE,
        @SerializedName("Canceled")
        CANCELED,
        @SerializedName("CanceledCharged")
        CANCELED_CHARGED,
        @SerializedName("Rescheduled")
        RESCHEDULED,
        @SerializedName("Confirmed")
        CONFIRMED
    }

    enum class CanceledBy {
        @SerializedName("Member")
        MEMBER,
        @SerializedName("Club")
        CLUB
    }

    /**
     * Each wire name is the PascalCase form of the constant, so "PersonalTraining" maps to
     * PERSONAL_TRAINING.
     */
    enum class Type {
        @SerializedName("ClubTour")
        CLUB_TOUR,
        @SerializedName("Assessment")
        ASSESSMENT,
        @SerializedName("PersonalTraining")
        PERSONAL_TRAINING,
        @SerializedName("Class")
        CLASS,
        @SerializedName("Consultation")
        CONSULTATION,
        @SerializedName("GroupTraining")
        GROUP_TRAINING,
        @SerializedName("ClubReservation")
        CLUB_RESERVATION,
        @SerializedName("General")
        GENERAL,
    }
}

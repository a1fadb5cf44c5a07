/*
 * Models a member's retention score as Gson reads it, with annotations mapping JSON keys onto
 * shorter Kotlin property names, such as totalRetentionScore onto score. The counts and isNew are
 * non-null, while recordDate and the trend inside aggregates may be null.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class RetentionScoreResource(
        @SerializedName("totalRetentionScore") val score: Int,
        @SerializedName("memberUsageCount") val usageCount: Int,
        @SerializedName("groupTrainingCount") val groupTrainingCount: Int,
        @SerializedName("personalTrainingCount") val personalTrainingCount: Int,
        @SerializedName("classCount") val classCount: Int,
        @SerializedName("fitnessConsultationCount") val consultationCount: Int,
        @SerializedName("followupCount") val followUpCount: Int,
        @SerializedName("automatedCommunicationCount") val automatedCommunicationsCount: Int,
        @SerializedName("automatedTrackingCount") val automatedTrackingCount: Int,
        @SerializedName("manualTrackingCount") val manualTrackingCount: Int,
        @SerializedName("isNew") val isNew: Boolean,
        @SerializedName("recordDate") val date: DateTime?,
        @SerializedName("aggregates") val aggregates: Aggregates
) {
    data class Aggregates(@SerializedName("trend") val trend: Trend?
    ) {
        enum class Trend {
            /**
             * Each constant's annotation names its JSON text, so "Up" reads as UP rather than
             * needing the constant's own name.
             */
            @SerializedName("Up")
            UP,
            @SerializedName("Down")
            DOWN,
            @SerializedName("Neutral")
            NEUTRAL
        }
    }
}

/*
 * Holds settings values, filled from JSON by Gson, as an immutable data class; every property is
 * nullable, so a key absent from the payload leaves that property null instead of failing the
 * parse.
 */
package com.quanebex.afsdk

import com.google.gson.annotations.SerializedName

data class SettingsResource(
        val trialPassSource: String?,
        val trialPassUrl: String?,
        val appointmentsSupported: Boolean?,
        val tanningSupported: Boolean?,
        val clubHubSupported: Boolean?,
        val personalInfoSource: String?,
        val personalInfoUrl: String?,
        val billingInfoSource: String?,
        val billingInfoUrl: String?,
        val personalTrainingSource: String?,
        val personalTrainingUrl: String?,
        val myAnytimeUrl: String?,
        val mmfSource: String?,
        val mmfUrl: String?,
        val mfpSupported: Boolean?,
        val coachHelpUrl: String?,
        val helpUrl: String?,
        @field:SerializedName("af.coach.healthfeed") val coachHealthFeed: String?,
        @field:SerializedName("af.coach.goals") val coachGoals: String?,
        @field:SerializedName("af.coach.coach") val coachCoach: String?,
        @field:SerializedName("af.coach.workouts") val coachWorkouts: String?,
        @field:SerializedName("af.coach.notifications") val coachNotifications: String?,
        @field:SerializedName("af.member.healthfeed") val memberHealthFeed: String?,
        @field:SerializedName("af.member.goals") val memberGoals: String?,
        @field:SerializedName("af.member.coach") val memberCoach: String?,
        @field:SerializedName("af.member.workouts") val memberWorkouts: String?,
        @field:SerializedName("af.member.notifications") val memberNotifications: String?)

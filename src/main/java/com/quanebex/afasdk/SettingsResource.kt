/*
 * Holds a settings payload as a Kotlin data class whose enum fields are decoded with Gson, using
 * each constant's @SerializedName text as its JSON spelling. Most properties are Boolean feature
 * switches, and the nested Type and Source enums give the shared vocabulary for access levels and
 * data origins. No logic runs here.
 */
package com.quanebex.afasdk

import com.google.gson.annotations.SerializedName

/**
 * Each nullable Source field, such as trialPassSource, is declared next to a String? Url field
 * with the same prefix, such as trialPassUrl. clubReservationInfo is the only non-Boolean property
 * that is non-null.
 */
data class SettingsResource(
    val clientManagement: Type?,
    val showHomeScreen: Boolean,
    val showHomeScreenV3: Boolean,
    val canBookGroupSession: Boolean,
    val showSmallGroupTraining: Boolean,
    val showPersonalTraining: Boolean,
    val manageRelationships: Boolean,
    val showGoalsToMember: Boolean,
    val showHealthFeedToMember: Boolean,
    val showWorkoutsToMember: Boolean,
    val showCoachToMember: Boolean,
    val showCoachingToCoach: Boolean,
    val memberNotifications: Boolean,
    val coachNotifications: Boolean,
    val showHealthFeedToCoach: Boolean,
    val showWorkoutsToCoach: Boolean,
    val showGoalsToCoach: Boolean,
    val isMfpSupported: Boolean,
    val isMmfSupported: Boolean,
    val isPersonalTrainingSupported: Boolean,
    val trialPassSupported: Boolean,
    val isAppointmentsSupported: Boolean,
    val trialPassSource: Source?,
    val trialPassUrl: String?,
    val personalInfoSource: Source?,
    val personalInfoUrl: String?,
    val billingInfoSource: Source?,
    val billingInfoUrl: String?,
    val mmfSource: Source?,
    val mmfUrl: String?,
    val coachHelpUrl: String?,
    val helpUrl: String?,
    val nutritionAppUrl: String?,
    val isAlphaSupported: Boolean,
    val isPlanBuilderSupported: Boolean,
    val enableAfaGo: Boolean,
    val useBookingUrl: Boolean,
    val showActionCards: Boolean,
    val showClubAnnouncements: Boolean,
    val showClubStaff: Boolean,
    val enableVideoChat: Boolean,
    val enableGroupVideoChat: Boolean,
    val clubReservationInfo: ClubReservationInfoResource,
    val workoutPlayerScreensAndCards: Boolean,
    val bodyScan: Boolean,
    val enableHeartMonitors: Boolean,
    val healthDataAccess: Boolean,
    val enableAIGeneratedWorkouts: Boolean,
    val coachWorkouts: Boolean,
    val workoutSurveyUrl: String?,
    val enableDigitalKeys: Boolean
) {
    // With Gson, a JSON value of "View" maps to VIEW, and a string matching none of the four names
    // decodes to null.
    enum class Type {
        @SerializedName("NoAccess") NO_ACCESS,
        @SerializedName("Hide") HIDE,
        @SerializedName("View") VIEW,
        @SerializedName("Update") UPDATE
    }

    // The JSON values are lowercase, so "readonly" becomes READ_ONLY and "url" becomes URL.
    enum class Source {
        @SerializedName("api") API,
        @SerializedName("readonly") READ_ONLY,
        @SerializedName("url") URL
    }
}

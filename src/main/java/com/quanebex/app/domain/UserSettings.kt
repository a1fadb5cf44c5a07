/*
 * Holds one immutable snapshot of a user's feature switches, the source and URL for several
 * external features, and two nested blocks of per-role display settings. Callers read the flags
 * directly and get the role-specific block through innerSettings by passing the user's type.
 */
package com.quanebex.app.domain

import com.quanebex.app.api.models.User

data class UserSettings(
    val clientManagement: Type?,
    val showHomeScreen: Boolean,
    val showHomeScreenV3: Boolean,
    val bookGroupSchedule: Boolean,
    val showSmallGroupTraining: Boolean,
    val showPersonalTraining: Boolean,
    val manageRelationships: Boolean,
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
    val helpUrl: String?,
    val isAlphaSupported: Boolean,
    val isPlanBuilderSupported: Boolean,
    val useBookingUrl: Boolean,
    val showActionCards: Boolean,
    val showClubAnnouncements: Boolean,
    val showClubStaff: Boolean,
    val enableVideoChat: Boolean,
    val enableGroupVideoChat: Boolean,
    val clubReservationInfo: ClubReservationInfo,
    val nutritionAppUrl: String?,
    val workoutPlayerScreensAndCards: Boolean,
    val bodyScan: Boolean,
    val enableHeartMonitors: Boolean,
    val enableAIGeneratedWorkouts: Boolean,
    val coachWorkouts: Boolean,
    val coachSettings: InnerSettings,
    val memberSettings: InnerSettings,
    val healthDataAccess: Boolean,
    val workoutSurveyUrl: String?,
    val enableDigitalKeys: Boolean
) {
    /**
     * The same set of flags is held twice, once as coachSettings and once as memberSettings, so
     * each role can differ.
     */
    data class InnerSettings(
        val showHealthFeed: Boolean,
        val showCoach: Boolean,
        val showGoals: Boolean,
        val showWorkouts: Boolean,
        val supportNotifications: Boolean,
        val helpUrl: String?,
    )

    enum class Source {
        API, READ_ONLY, URL
    }

    /**
     * Access level for clientManagement; that field is nullable, so null is a separate state from
     * NO_ACCESS.
     */
    enum class Type {
        NO_ACCESS, HIDE, VIEW, UPDATE
    }

    /**
     * Returns coachSettings for COACH and memberSettings for MEMBER; a null type or any other
     * User.Type value yields null, so callers must handle a missing block.
     */
    fun innerSettings(type: User.Type?) = when (type) {
        User.Type.COACH -> coachSettings
        User.Type.MEMBER -> memberSettings
        else -> null
    }
}

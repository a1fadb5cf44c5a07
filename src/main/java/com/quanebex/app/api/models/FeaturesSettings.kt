/*
 * Holds the feature flags that decide which parts of the app a user can see, built either from
 * plain Booleans or from a nullable UserSettings plus user type. The secondary constructor reads
 * per-type flags through innerSettings(type) and the rest from top-level settings, turning each
 * nullable value into a Boolean with isTrue() before passing it on positionally. The primary
 * constructor's init block stores the inputs, while the derived flags are computed once at
 * construction from the constructor parameters. All values are read-only afterwards.
 */
package com.quanebex.app.api.models

import com.quanebex.app.domain.UserSettings
import com.quanebex.app.utils.kotlin.isTrue

/**
 * Every parameter is positional and of the same Boolean type except workoutSurveyUrl, so callers
 * must keep the exact order or flags will silently swap.
 */
class FeaturesSettings(
    isHealthFeedSupported: Boolean,
    isCoachSupported: Boolean,
    isGoalsSupported: Boolean,
    isWorkoutsSupported: Boolean,
    isHomeV3Supported: Boolean,
    isRelationshipsSupported: Boolean,
    isNotificationsSupported: Boolean,
    isBookGroupScheduleSupported: Boolean,
    isSmallGroupSupported: Boolean,
    isPersonalTrainingSupported: Boolean,
    useBookingUrl: Boolean,
    showActionCards: Boolean,
    showClubAnnouncements: Boolean,
    showClubStaff: Boolean,
    enableVideoChat: Boolean,
    enableGroupVideoChat: Boolean,
    showWorkoutPlayerScreensAndCards: Boolean,
    bodyScan: Boolean,
    isHeartMonitorsEnabled: Boolean,
    enableAIGeneratedWorkouts: Boolean,
    enableCoachWorkouts: Boolean,
    workoutSurveyUrl: String?,
    enableDigitalKeys: Boolean,
    isAlphaSupported: Boolean,
    healthDataAccess: Boolean,
) {

    val isHealthFeedSupported: Boolean
    val isCoachSupported: Boolean
    val isGoalsSupported: Boolean
    val isWorkoutsSupported: Boolean
    val isHomeV3Supported: Boolean
    val isRelationshipsSupported: Boolean
    val isNotificationsSupported: Boolean
    val isBookGroupScheduleSupported: Boolean
    val isSmallGroupSupported: Boolean
    val isPersonalTrainingSupported: Boolean
    val useBookingUrl: Boolean
    val showActionCards: Boolean
    val showClubAnnouncements: Boolean
    val showClubStaff: Boolean
    val enableVideoChat: Boolean
    val enableGroupVideoChat: Boolean
    val showWorkoutPlayerScreensAndCards: Boolean
    /**
     * Kept private and exposed only as showBodyScan.
     */
    private val bodyScan: Boolean
    val isHeartMonitorsEnabled: Boolean
    private val enableAIGeneratedWorkouts: Boolean
    val enableCoachWorkouts: Boolean
    val workoutSurveyUrl: String?
    private val enableDigitalKeys: Boolean
    /**
     * Kept private because it only gates other features, namely isAIGeneratedWorkoutsEnabled and
     * isDigitalKeySupported.
     */
    private val isAlphaSupported: Boolean
    private val healthDataAccess: Boolean

    /**
     * These initializers read the constructor parameters, not the fields, because they run before
     * the init block below assigns the fields.
     */
    val isGroupScheduleSupported: Boolean = isBookGroupScheduleSupported
    /**
     * True if any booking path is on; for example, only useBookingUrl true still gives true.
     */
    val isClubScheduleSupported: Boolean =
        (isBookGroupScheduleSupported || isSmallGroupSupported || isPersonalTrainingSupported || useBookingUrl)
    val showBodyScan: Boolean = bodyScan
    val isHealthDataAccessSupported: Boolean = healthDataAccess
    /**
     * Needs both flags, so isAlphaSupported false with enableAIGeneratedWorkouts true gives false.
     */
    val isAIGeneratedWorkoutsEnabled: Boolean = isAlphaSupported && enableAIGeneratedWorkouts
    /**
     * Both null and an empty URL give false; any non-empty string gives true.
     */
    val isWorkoutSurveyUrlSupported: Boolean = workoutSurveyUrl.isNullOrEmpty().not()
    val isDigitalKeySupported: Boolean = isAlphaSupported && enableDigitalKeys


    /**
     * The vals declared without initializers must each be assigned exactly once here, or the class
     * will not compile.
     */
    init {
        this.isHealthFeedSupported = isHealthFeedSupported
        this.isCoachSupported = isCoachSupported
        this.isGoalsSupported = isGoalsSupported
        this.isWorkoutsSupported = isWorkoutsSupported
        this.isHomeV3Supported = isHomeV3Supported
        this.isRelationshipsSupported = isRelationshipsSupported
        this.isNotificationsSupported = isNotificationsSupported
        this.isBookGroupScheduleSupported = isBookGroupScheduleSupported
        this.isSmallGroupSupported = isSmallGroupSupported
        this.isPersonalTrainingSupported = isPersonalTrainingSupported
        this.useBookingUrl = useBookingUrl
        this.showActionCards = showActionCards
        this.showClubAnnouncements = showClubAnnouncements
        this.showClubStaff = showClubStaff
        this.enableVideoChat = enableVideoChat
        this.enableGroupVideoChat = enableGroupVideoChat
        this.showWorkoutPlayerScreensAndCards = showWorkoutPlayerScreensAndCards
        this.bodyScan = bodyScan
        this.isHeartMonitorsEnabled = isHeartMonitorsEnabled
        this.enableAIGeneratedWorkouts = enableAIGeneratedWorkouts
        this.enableCoachWorkouts = enableCoachWorkouts
        this.workoutSurveyUrl = workoutSurveyUrl
        this.enableDigitalKeys = enableDigitalKeys
        this.isAlphaSupported = isAlphaSupported
        this.healthDataAccess = healthDataAccess
    }

    /**
     * innerSettings(type) is called again for each per-type flag rather than cached, and a null
     * userSettings leaves every argument as isTrue() of null and workoutSurveyUrl as null.
     */
    constructor(type: User.Type?, userSettings: UserSettings?) : this(
        userSettings?.innerSettings(type)?.showHealthFeed.isTrue(),
        userSettings?.innerSettings(type)?.showCoach.isTrue(),
        userSettings?.innerSettings(type)?.showGoals.isTrue(),
        userSettings?.innerSettings(type)?.showWorkouts.isTrue(),
        userSettings?.showHomeScreenV3.isTrue(),
        userSettings?.manageRelationships.isTrue(),
        userSettings?.innerSettings(type)?.supportNotifications.isTrue(),
        userSettings?.bookGroupSchedule.isTrue(),
        userSettings?.showSmallGroupTraining.isTrue(),
        userSettings?.showPersonalTraining.isTrue(),
        userSettings?.useBookingUrl.isTrue(),
        userSettings?.showActionCards.isTrue(),
        userSettings?.showClubAnnouncements.isTrue(),
        userSettings?.showClubStaff.isTrue(),
        userSettings?.enableVideoChat.isTrue(),
        userSettings?.enableGroupVideoChat.isTrue(),
        userSettings?.workoutPlayerScreensAndCards.isTrue(),
        userSettings?.bodyScan.isTrue(),
        userSettings?.enableHeartMonitors.isTrue(),
        userSettings?.enableAIGeneratedWorkouts.isTrue(),
        userSettings?.coachWorkouts.isTrue(),
        userSettings?.workoutSurveyUrl,
        userSettings?.enableDigitalKeys.isTrue(),
        userSettings?.isAlphaSupported.isTrue(),
        userSettings?.healthDataAccess.isTrue()
    )
}

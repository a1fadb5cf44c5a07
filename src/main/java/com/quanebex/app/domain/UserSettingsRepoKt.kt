/*
 * Converts afa SDK resource objects into the app's domain models through extension functions named
 * toModel, so callers such as UserSettingsRepo can map responses with it.toModel(). The JvmName
 * annotation fixes the name of the generated Java class. SettingsResource.toModel builds
 * UserSettings by copying most fields directly and handing nested resources to the smaller
 * converters that follow it. The enum converters map each constant to the same-named domain
 * constant.
 */
@file:JvmName("UserSettingsRepoKt")

package com.quanebex.app.domain

import com.quanebex.afasdk.ClubReservationInfoResource
import com.quanebex.afasdk.DeprecationResource
import com.quanebex.afasdk.SettingsResource
import com.quanebex.afasdk.VersionInfoResource
import com.quanebex.app.domain.UserSettings.InnerSettings

/**
 * Nullable nested values such as clientManagement and the source fields are converted only when
 * present and stay null otherwise, while clubReservationInfo is converted directly. The coach and
 * member flags are grouped into two InnerSettings passed by position, so their order must match
 * the InnerSettings constructor. The coach group takes coachHelpUrl, while the member group reuses
 * the top-level helpUrl.
 */
fun SettingsResource.toModel()
        = UserSettings(
                clientManagement = clientManagement?.toModel(),

                showHomeScreen = showHomeScreen,
                showHomeScreenV3 = showHomeScreenV3,
                bookGroupSchedule = canBookGroupSession,
                showSmallGroupTraining = showSmallGroupTraining,
                showPersonalTraining = showPersonalTraining,
                manageRelationships = manageRelationships,
                isMfpSupported = isMfpSupported,
                isMmfSupported = isMmfSupported,
                isPersonalTrainingSupported = isPersonalTrainingSupported,
                trialPassSupported = trialPassSupported,
                isAppointmentsSupported = isAppointmentsSupported,

                trialPassSource = trialPassSource?.toModel(),
                trialPassUrl = trialPassUrl,

                personalInfoSource = personalInfoSource?.toModel(),
                personalInfoUrl = personalInfoUrl,

                billingInfoSource = billingInfoSource?.toModel(),
                billingInfoUrl = billingInfoUrl,

                mmfSource = mmfSource?.toModel(),
                mmfUrl = mmfUrl,
                helpUrl = helpUrl,

                isAlphaSupported = isAlphaSupported,
                isPlanBuilderSupported = isPlanBuilderSupported,
                useBookingUrl = useBookingUrl,
                showActionCards = showActionCards,
                showClubAnnouncements = showClubAnnouncements,
                showClubStaff = showClubStaff,
                enableVideoChat = enableVideoChat,
                enableGroupVideoChat = enableGroupVideoChat,
                clubReservationInfo = clubReservationInfo.toModel(),
                nutritionAppUrl = nutritionAppUrl,
                workoutPlayerScreensAndCards = workoutPlayerScreensAndCards,
                bodyScan = bodyScan,
                enableHeartMonitors = enableHeartMonitors,
                enableAIGeneratedWorkouts = enableAIGeneratedWorkouts,
                coachWorkouts = coachWorkouts,

                coachSettings = InnerSettings(
                        showHealthFeedToCoach,
                        showCoachingToCoach,
                        showGoalsToCoach,
                        showWorkoutsToCoach,
                        coachNotifications,
                        coachHelpUrl
                ),
                memberSettings = InnerSettings(
                        showHealthFeedToMember,
                        showCoachToMember,
                        showGoalsToMember,
                        showWorkoutsToMember,
                        memberNotifications,
                        helpUrl
                ),
                healthDataAccess = healthDataAccess,
                workoutSurveyUrl = workoutSurveyUrl,
                enableDigitalKeys = enableDigitalKeys
        )

/**
 * The when has no else branch, so it must cover every constant. Adding one to
 * SettingsResource.Type stops this from compiling until the new constant is mapped.
 */
fun SettingsResource.Type.toModel() = when(this) {
        SettingsResource.Type.NO_ACCESS -> UserSettings.Type.NO_ACCESS
        SettingsResource.Type.HIDE -> UserSettings.Type.HIDE
        SettingsResource.Type.VIEW -> UserSettings.Type.VIEW
        SettingsResource.Type.UPDATE -> UserSettings.Type.UPDATE
}

/**
 * Like the Type converter, this when has no else branch, so each new Source constant needs its own
 * mapping.
 */
fun SettingsResource.Source.toModel() = when(this) {
    SettingsResource.Source.API -> UserSettings.Source.API
    SettingsResource.Source.READ_ONLY -> UserSettings.Source.READ_ONLY
    SettingsResource.Source.URL -> UserSettings.Source.URL
}

/**
 * The arguments are positional, so they depend on ClubReservationInfo declaring the url, the
 * primary-club availability and the enabled flag in this order.
 */
fun ClubReservationInfoResource.toModel() = ClubReservationInfo(
    url,
    isAvailableAtPrimaryClub,
    reservationsEnabled
)

/**
 * The nested deprecation is converted through the next function, so VersionInfo holds the domain
 * Deprecation rather than the SDK resource.
 */
fun VersionInfoResource.toModel() = VersionInfo(osVersion, appVersion, deprecation.toModel())
fun DeprecationResource.toModel() = Deprecation(isDeprecated, reasons)

/*
 * Flattens a user's settings into the fields the app reads, with URLs and sources null and support
 * flags false when settings are absent. It exposes a features set per user mode and derived checks
 * for whether personal and billing info can be shown.
 */
package com.quanebex.app.api.models

import com.quanebex.app.domain.ClubReservationInfo
import com.quanebex.app.domain.UserSettings
import com.quanebex.app.utils.kotlin.isTrue

class UserSessionSettings(
    val personalInfoSource: UserSettings.Source?,
    val personalInfoUrl: String?,
    val billingInfoSource: UserSettings.Source?,
    val billingInfoUrl: String?,
    private val isMmfSupported: Boolean,
    private val mmfUrl: String?,
    val isAppointmentsSupported: Boolean,
    private val isMfpSupported: Boolean,
    val helpUrl: String?,
    val clubReservationInfo: ClubReservationInfo?,
    private val nutritionAppUrl: String?,
    val features: FeaturesSettings,
    val coachingFeatures: FeaturesSettings?,
) {
    /**
     * Delegates to the three-argument constructor with no user, mode or settings.
     */
    constructor() : this(null, null, null)

    /**
     * helpUrl prefers the mode-specific inner settings over the top-level value. coachingFeatures
     * is built only when the user's isCoach flag is true, so it is null for a user whose flag is
     * null or false.
     */
    constructor(user: User?, userMode: User.Type?, userSettings: UserSettings?) : this(
        userSettings?.personalInfoSource,
        userSettings?.personalInfoUrl,
        userSettings?.billingInfoSource,
        userSettings?.billingInfoUrl,
        userSettings?.isMmfSupported?.isTrue() == true,
        userSettings?.mmfUrl,
        userSettings?.isAppointmentsSupported?.isTrue() == true,
        userSettings?.isMfpSupported?.isTrue() == true,
        userSettings?.innerSettings(userMode)?.helpUrl ?: userSettings?.helpUrl,
        userSettings?.clubReservationInfo,
        userSettings?.nutritionAppUrl,
        FeaturesSettings(userMode, userSettings),
        FeaturesSettings(User.Type.COACH, userSettings).takeIf { user?.isCoach?.isTrue() == true },
    )

    /**
     * MEMBER returns features, which was built for the session's mode and not necessarily MEMBER;
     * COACH returns coachingFeatures, which may be null.
     */
    fun getFeaturesFor(userMode: User.Type): FeaturesSettings? = when (userMode) {
        User.Type.MEMBER -> features
        User.Type.COACH -> coachingFeatures
    }

    /**
     * A URL source counts only when its URL is non-null. Personal info also accepts READ_ONLY, but
     * billing info does not.
     */
    val isBillingInfoAvailable: Boolean
        get() = billingInfoSource == UserSettings.Source.API || (billingInfoSource == UserSettings.Source.URL && billingInfoUrl != null)

    val isPersonalInfoAvailable: Boolean
        get() = personalInfoSource == UserSettings.Source.API ||
            personalInfoSource == UserSettings.Source.READ_ONLY ||
            (personalInfoSource == UserSettings.Source.URL && personalInfoUrl != null)
}

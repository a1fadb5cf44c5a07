/*
 * Sends app analytics to Firebase Analytics and supplies the fixed display strings that callers
 * use as event and property values through the nested enums. logEvent drops events whose error is
 * a no-network failure, copies the remaining parameters into a Bundle, refreshes the
 * talk_back_service property and the optional user_type property, and then logs the action.
 * logScreenView logs a screen view only when the screen name differs from the previous one, which
 * lastScreenName remembers across calls. Before each screen view it also refreshes the font scale,
 * TalkBack and orientation properties, reading them from the application's current configuration.
 */
package com.quanebex.app.analytics

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.ui.framework.isNoNetworkConnection
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class Analytics(application: Application) {

    object Action

    object Screen

    object UserProperty

    object Param

    enum class ContentType(val value: String) {
        UNKNOWN("Unknown"),
        TEXT("Text"),
        PHOTO("Photo"),
        VIDEO("Video");

        companion object {
            /**
             * A null message type or any type not listed here maps to UNKNOWN. For example, a
             * PHOTO message gives "Photo".
             */
            fun fromChatMessage(chatMessageType: ChatMessage): ContentType {
                return when (chatMessageType.type) {
                    null -> UNKNOWN
                    ChatMessage.Type.TEXT -> TEXT
                    ChatMessage.Type.PHOTO -> PHOTO
                    ChatMessage.Type.VIDEO -> VIDEO
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * BASIC_MEMBER and MEMBER share memberTypeId "1", so that id alone cannot tell them apart.
     * logEvent sends only the value string as user_type.
     */
    enum class UserType(val value: String, val memberTypeId: String) {
        BASIC_MEMBER("Basic Member", "1"),
        MEMBER("Member", "1"),
        COACH("Coach", "0");
    }

    enum class UserTaskResult(val detailsText: String, val detailsId: String) {
        NO("there was a setback", "0"),
        YES("yes, I'm on track", "1");
    }

    enum class EnableStatus(val value: String) {
        ENABLED("Enabled"),
        DISABLED("Disabled")
    }

    enum class AcceptStatus(val value: String) {
        ACCEPTED("Accepted"),
        REJECTED("Rejected")
    }

    enum class LinkStatus(val value: String) {
        LINKED("Linked"),
        UNLINKED("Unlinked")
    }

    enum class ScheduleStatus(val value: String) {
        BOOKED("Booked"),
        CANCELED("Canceled"),
        ADDED_TO_DEVICE_CALENDAR("Added to Device Calendar")
    }

    enum class HealthKitStatus(val value: String) {
        SYNC("Sync"),
        SKIP("Skip"),
        DISMISS("Dismiss"),
        CONNECT("Connect"),
        DISCONNECT("Disconnect")
    }

    enum class GoalStatus(val value: String) {
        CREATED("Created"),
        PROGRESSED("Progressed"),
        UPDATED("Updated"),
        DELETED("Deleted")
    }

    enum class ScreenOrientation(val value: String) {
        PORTRAIT("Portrait"),
        LANDSCAPE("Landscape"),
        UNDEFINED("Undefined")
    }

    enum class TalkBackService(val value: String) {
        ENABLED("Enabled"),
        DISABLED("Disabled")
    }

    object Bucket {

        enum class Retention(val value: String) {
            GREEN("Green"),
            YELLOW("Yellow"),
            RED("Red"),
            UNDER_30_DAYS("Under 30 Days"),
            NO_ACTIVITY("No Activity")
        }

        enum class Day(val value: String) {
            TODAY("Today"),
            YESTERDAY("Yesterday"),
            ERE_YESTERDAY("Ereyesterday")
        }

        enum class Message(val value: String) {
            MESSAGED_ONE_WEEK("Messaged 0-7 Days Ago"),
            MESSAGED_TWO_WEEK("Messaged 8-14 Days Ago"),
            MESSAGED_MORE_WEEKS("Messaged 15+ Days Ago"),
            NO_MESSAGES_ONE_WEEK("No Messages in 0-7 Days"),
            NO_MESSAGES_TWO_WEEK("No Messages in 8-14 Days"),
            NO_MESSAGES_MORE_WEEKS("No Messages in 15+ Days")
        }

        enum class Visit(val value: String) {
            VISITED_ONE_WEEK("Visited 0-7 Days Ago"),
            VISITED_TWO_WEEK("Visited 8-14 Days Ago"),
            VISITED_MORE_WEEKS("Visited 15+ Days Ago"),
            NO_VISITS_ONE_WEEK("No Visits in 0-7 Days"),
            NO_VISITS_TWO_WEEK("No Visits in 8-14 Days"),
            NO_VISITS_MORE_WEEKS("No Visits in 15+ Days")
        }

        enum class Activity(val value: String) {
            ACTIVE_ONE_WEEK("Active 0-7 Days Ago"),
            ACTIVE_TWO_WEEK("Active 8-14 Days Ago"),
            ACTIVE_MORE_WEEKS("Active 15+ Days Ago"),
            INACTIVITY_ONE_WEEK("Inactive for 0-7 Days"),
            INACTIVITY_TWO_WEEK("Inactive for 8-14 Days"),
            INACTIVITY_MORE_WEEKS("Inactive for 15+ Days")
        }

        enum class Type(val value: String) {
            ALL_CLIENTS("All Clients"),
            GOAL_MET_ALL_WEEK("Goal Met All Week"),
            OVERALL_GOAL("Overall Goal"),
            RETENTION_SCORE("Retention Score")
        }

        enum class Goal(val value: String) {
            STEPS_TAKEN("Steps Taken"),
            KILOMETRES_MOVED("Kilometres Moved"),
            ACTIVE_MINUTES("Active Minutes"),
            CALORIES_BURNED("Calories Burned"),
            GYM_VISITS("Gym Visits")
        }

        enum class Progress(val value: String) {
            GOAL_MET("Goal Met"),
            ALMOST_THERE("Almost There"),
            PROGRESSING("Progressing"),
            NO_ACTIVITY("No Activity")
        }
    }

    enum class Integration(val value: String) {
        UNDER_ARMOUR("Under Armour"),
        FITBIT("Fitbit")
    }

    enum class Error(val value: String) {
        DUPLICATE_EMAIL("Duplicate email"),
        PASSWORD_EXPIRED("Password expired"),
        ACCOUNT_LOCKED("Account locked"),
        WRONG_PASSWORD("Wrong password"),
        SERVER_ERROR("Server Error")
    }

    enum class EvoltDataMetrics(val value: String) {
        WEIGHT("Weight"),
        SKELETAL_MUSCLE_MASS("Skeletal Muscle Mass"),
        BODY_FAT_PERCENTAGE("Body Fat Percentage"),
        BODY_FAT_MASS_KG("Body Fat Mass"),
        TOTAL_BODY_WATER("Total Body Water"),
        VISCERAL_FAT_MASS("Visceral Fat Mass"),
        BWI_SCORE("BWI Score")
    }

    /**
     * The application context is read on every call, so the font scale and orientation reflect the
     * configuration at the moment of logging, not at construction.
     */
    private val context = application
    private val accessibilityManager =
        application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    /**
     * This is the only mutable state besides the Firebase handle. It starts as null, so the first
     * named screen is always logged, and no shown code resets it.
     */
    private var lastScreenName: String? = null

    fun logEvent(event: AnalyticsEvent) {
        // Only no-network errors suppress the event. Events with any other error, or with no
        // error, are still logged.
        if (event.error != null && isIgnorableError(event.error)) {
            return
        }
        val params = Bundle().apply {
            // Null pairs are skipped. For a duplicated key the later putString wins, so
            // [("a","1"), null, ("a","2")] yields a="2".
            event.params.filterNotNull().forEach {
                putString(it.first, it.second)
            }
        }
        // This property is refreshed before every event, so each event carries the current
        // TalkBack state.
        firebaseAnalytics.setUserProperty("talk_back_service", getTalkBackStatus())
        // user_type is set only when the event has one. Otherwise the previously set value stays
        // in effect.
        event.userType?.let {
            firebaseAnalytics.setUserProperty("user_type", it.value)
        }
        // A Bundle left empty after filtering is passed as null instead of an empty Bundle.
        firebaseAnalytics.logEvent(event.action, if (params.isEmpty) null else params)
    }

    fun logScreenView(event: AnalyticsScreenViewEvent) {
        // A null screen name logs nothing and leaves lastScreenName unchanged.
        event.screenName?.let {
            // Only consecutive repeats are skipped. The sequence A, A, B, A logs A, B, A.
            if (lastScreenName == it) {
                // Skip logging the same screen twice in a row
                return
            }
            // The name is recorded before logging, so a repeat of it is skipped even when the
            // logging steps below fail.
            lastScreenName = it
            Timber.i("[%1\$s] Screen", it)

            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, it)
                // The screen class parameter is added only when a class is given.
                event.screenClass?.name?.also { name ->
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
                }
            }
            // These three user properties are set before the SCREEN_VIEW event is logged, so the
            // event carries their current values.
            firebaseAnalytics.setUserProperty("font_scale", getFontScale())
            firebaseAnalytics.setUserProperty("talk_back_service", getTalkBackStatus())
            firebaseAnalytics.setUserProperty(
                "screen_orientation",
                getScreenOrientation()
            )
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }

    /**
     * The value, including null, is passed straight to Firebase without any checks here.
     */
    fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    fun setUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    /**
     * The result is the raw float as a string, so scale 1.15 is sent as "1.15".
     */
    private fun getFontScale(): String {
        return context.resources.configuration.fontScale.toString()
    }

    private fun getScreenOrientation(): String {
        // Any configuration value other than portrait or landscape, such as ORIENTATION_UNDEFINED,
        // is reported as "Undefined".
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.PORTRAIT.value
            Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE.value
            else -> ScreenOrientation.UNDEFINED.value
        }
    }

    private fun getTalkBackStatus(): String {
        // Both checks must pass. If accessibility is on but touch exploration is off, the status
        // is reported as "Disabled".
        return if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
            TalkBackService.ENABLED.value
        } else TalkBackService.DISABLED.value
    }

    /**
     * Only errors that isNoNetworkConnection reports as no-network failures count as ignorable.
     */
    private fun isIgnorableError(throwable: Throwable): Boolean {
        return throwable.isNoNetworkConnection()
    }
}

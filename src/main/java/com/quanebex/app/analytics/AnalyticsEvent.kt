/*
 * Builds analytics event records, where each event is an action name plus an optional throwable,
 * an optional user type and a list of string key-value pairs. The companion object holds one
 * factory per tracked action. Each factory fills in fixed key names, turns enums, booleans and
 * counts into strings, and stamps many events with the current UTC time. Optional values are
 * passed as nullable pairs, so an absent value leaves a null entry in params rather than giving a
 * shorter list.
 */
package com.quanebex.app.analytics

import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.ui.evolt.ChartType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * params may hold null entries as well as pairs whose value is null, and it keeps the order in
 * which the factory passed them.
 */
class AnalyticsEvent(val action: String, val error: Throwable?, val userType: Analytics.UserType?, vararg val params: Pair<String, String?>?) {

    /**
     * The cast makes this call resolve to the primary constructor. An untyped null could also be
     * taken as a vararg pair element, which would match this constructor itself.
     */
    constructor(action: String, error: Throwable?, vararg params: Pair<String, String?>?) : this(action, error, null as Analytics.UserType?, *params)

    /**
     * Used by events that carry no throwable; the same cast keeps the call on the primary
     * constructor.
     */
    constructor(action: String, vararg params: Pair<String, String?>?) : this(action, null, null as Analytics.UserType?, *params)

    companion object {
        // The timestamp is formatted in UTC when the factory is called, as date, a literal T, time
        // to the second and a literal Z, with no fraction of a second. Every factory that adds a
        // timestamp uses this same pattern.
        fun viewGymReservation(screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "viewGymReservation",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "screenId" to screenId
            )
        }

        fun bookGymReservation(screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "bookGymReservation",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "screenId" to screenId
            )
        }


        fun tapAlternativeInfo(): AnalyticsEvent {
            return AnalyticsEvent(
                action = "tapAlternativeInfo",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'")
            )
        }

        // The regression, progression and not-today taps, the swipe, and start, continue and
        // completion all send the same three identifiers and differ only in action name.
        fun tapRegressionAsAlternative(workoutId: String, workoutName: String, screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "tapRegressionAsAlternative",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "workoutId" to workoutId,
                "workoutName" to workoutName,
                "screenId" to screenId
            )
        }

        fun tapProgressionAsAlternative(workoutId: String, workoutName: String, screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "tapProgressionAsAlternative",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "workoutId" to workoutId,
                "workoutName" to workoutName,
                "screenId" to screenId
            )
        }

        fun tapWorkoutNotToday(workoutId: String, workoutName: String, screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "tapWorkoutNotToday",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "workoutId" to workoutId,
                "workoutName" to workoutName,
                "screenId" to screenId
            )
        }

        fun swipeInExercisesDetailsPreview(workoutId: String, workoutName: String, screenId: String):
                AnalyticsEvent {
            return AnalyticsEvent(
                action = "swipeInExercisesDetailsPreview",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "workoutId" to workoutId,
                "workoutName" to workoutName,
                "screenId" to screenId
            )
        }

        fun startWorkout(workoutId: String, workoutName: String, screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "startWorkout",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "workoutId" to workoutId,
                "workoutName" to workoutName,
                "screenId" to screenId
            )
        }

        fun continueWorkout(workoutId: String, workoutName: String, screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "continueWorkout",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "workoutId" to workoutId,
                "workoutName" to workoutName,
                "screenId" to screenId
            )
        }

        fun workoutCompleted(workoutId: String, workoutName: String, screenId: String): AnalyticsEvent {
            return AnalyticsEvent(
                action = "workoutCompleted",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "workoutId" to workoutId,
                "workoutName" to workoutName,
                "screenId" to screenId
            )
        }

        // Unlike most factories, the action name comes from the caller; the status enum is sent by
        // its value string.
        fun healthKit(action: String, healthKitStatus: Analytics.HealthKitStatus) =
            AnalyticsEvent(
                action = action,
                "status" to healthKitStatus.value
            )

        fun logout() =
            AnalyticsEvent(action = "logout")

        fun gymInteraction(screenId: String) =
            AnalyticsEvent(
                action = "gymInteraction",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "screenId" to screenId
            )

        fun forgotPassword() =
            AnalyticsEvent(action = "forgot_password")

        // error and userType go into the event's own fields, while analyticsError becomes an
        // "error" param only when given and otherwise a null entry.
        fun login(error: Throwable? = null, userType: Analytics.UserType? = null, analyticsError: Analytics.Error? = null) =
            AnalyticsEvent(
                action = "login", error, userType,
                analyticsError?.let { "error" to it.value }
            )

        // Carries no throwable; a missing analyticsError leaves one null entry in params.
        fun signUp(analyticsError: Analytics.Error? = null) =
            AnalyticsEvent(
                action = "sign_up",
                analyticsError?.let { "error" to it.value }
            )

        // Keys here are snake_case, unlike the camelCase keys of the timestamped workout events.
        fun consentCaptured(userId: String, appVersion: String) =
            AnalyticsEvent(
                action = "consent_captured_timestamp",
                "user_id" to userId,
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "app_version" to appVersion
            )


        fun clientsBucket(contentType: String) =
            AnalyticsEvent(
                action = "clients_bucket",
                "content_type" to contentType
            )

        // When navigatedFrom is null, the event has a single null param entry.
        fun linkMembership(navigatedFrom: String?) =
            AnalyticsEvent(
                action = "link_membership",
                navigatedFrom?.let { "navigated_from" to navigatedFrom }
            )

        // The throwable is kept on the event and is also reported as the generic server-error
        // value, whatever its type; with no error, the last param is null.
        fun integration(integration: Analytics.Integration, status: Analytics.LinkStatus, error: Throwable? = null) =
            AnalyticsEvent(action = "integration", error,
                "content_type" to integration.value,
                "status" to status.value,
                error?.let { "error" to Analytics.Error.SERVER_ERROR.value }
            )

        // true maps to the ENABLED value and false to DISABLED.
        fun memberMode(enabled: Boolean) =
            AnalyticsEvent(
                action = "member_mode",
                "status" to if (enabled) Analytics.EnableStatus.ENABLED.value else Analytics.EnableStatus.DISABLED.value
            )

        // Same shape as groupSchedule apart from the action name.
        fun personalSchedule(status: Analytics.ScheduleStatus, clubId: String, error: Throwable? = null) =
            AnalyticsEvent(
                action = "personal_schedule", error,
                "status" to status.value,
                "club_id" to clubId,
                error?.let { "error" to Analytics.Error.SERVER_ERROR.value }
            )

        fun onBoardInvitation(accepted: Boolean) =
            AnalyticsEvent(
                action = "on_board_invitation",
                "status" to if (accepted) Analytics.AcceptStatus.ACCEPTED.value else Analytics.AcceptStatus.REJECTED.value
            )

        fun sendFeedback(error: Throwable? = null) =
            AnalyticsEvent(
                action = "send_feedback", error,
                error?.let { "error" to Analytics.Error.SERVER_ERROR.value }
            )

        fun requestFreePass(error: Throwable? = null) =
            AnalyticsEvent(
                action = "request_free_pass", error,
                error?.let { "error" to Analytics.Error.SERVER_ERROR.value }
            )

        fun goal(status: Analytics.GoalStatus, error: Throwable? = null) =
            AnalyticsEvent(
                action = "goal", error,
                "status" to status.value,
                error?.let { "error" to Analytics.Error.SERVER_ERROR.value }
            )

        fun groupSchedule(status: Analytics.ScheduleStatus, clubId: String, error: Throwable? = null) =
            AnalyticsEvent(
                action = "group_schedule", error,
                "status" to status.value,
                "club_id" to clubId,
                error?.let { "error" to Analytics.Error.SERVER_ERROR.value }
            )

        // Only the throwable is recorded. Unlike the other factories that take an error, no
        // "error" param is added, so params is empty.
        fun updatePersonalInfo(error: Throwable? = null) =
            AnalyticsEvent(
                action = "update_personal_info", error
            )

        fun chatMessage(contentType: Analytics.ContentType, clubId: String, error: Throwable? = null) =
            AnalyticsEvent(
                action = "chat_message", error,
                "content_type" to contentType.value,
                "club_id" to clubId,
                error?.let { "error" to Analytics.Error.SERVER_ERROR.value }
            )

        // sessionId comes from the message's chatId, not from chatSession, which is used only to
        // find the recipient. nCharacters counts text only: a TEXT body of "hello" gives "5", and
        // any other type gives "0". A TEXT message with a null body gives the string "null",
        // because the nullable length is converted to text. sendToUserId likewise becomes "null"
        // when no other user is found.
        fun chatSend(chatSession: ChatSession, chatMessage: ChatMessage, screenId: String) =
            AnalyticsEvent("chatSend",
                "timestamp" to DateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "sessionId" to chatMessage.chatId,
                "nCharacters" to if (chatMessage.type == ChatMessage.Type.TEXT) chatMessage.body?.length.toString() else 0.toString(),
                "sendToUserId" to chatSession.findOtherUser()?.userId.toString(),
                "screenId" to screenId
            )

        fun heartMonitorConnected(heartMonitor: String) =
            AnalyticsEvent(
                action = "heartMonitorConnected",
                "heartMonitor" to heartMonitor
            )

        // The client count is sent as a decimal string under "quantity".
        fun bulkMessage(contentType: String, clientCount: Int, clubId: String) =
            AnalyticsEvent(action = "bulk_message",
                "content_type" to contentType,
                "club_id" to clubId,
                "quantity" to clientCount.toString()
            )

        // The chart type is mapped by constant name onto the metrics enum. A ChartType name with
        // no matching constant makes valueOf throw instead of building the event.
        fun evoltDataView(chartType: ChartType, clubId: String) =
            AnalyticsEvent("evoltDataView",
                "club_id" to clubId,
                "content_type" to Analytics.EvoltDataMetrics.valueOf(chartType.name).value
            )
    }
}

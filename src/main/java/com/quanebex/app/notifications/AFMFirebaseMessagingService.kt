/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and turns "create" events on four
 * channels into FcmMessage values. onMessageReceived injects its dependencies and drops every push
 * while no account or user is present. It then reads the channel, action, payload and localisation
 * arguments and dispatches to one builder per channel. A built message goes to the Otto bus while
 * the app is in the foreground, or to PendingNotificationManager otherwise. The chat and video
 * call builders may start TwilioVideoCallService and return null so that nothing is shown.
 * Builders block on repository calls and on Picasso loads, which FirebaseMessagingService allows
 * because it delivers messages off the main thread.
 */
package com.quanebex.app.notifications

import android.content.Intent
import android.os.Bundle
import com.quanebex.afasdk.AFA
import com.quanebex.afsdk.ChatMessageResource
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.CoachAssignment
import com.quanebex.app.api.models.GroupCallNotificationParams
import com.quanebex.app.api.models.RelationshipNotification
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.toModelFromLegacy
import com.quanebex.app.member.ChattingMessagesActivity
import com.quanebex.app.member.ChattingMessagesFragment
import com.quanebex.app.member.NavigationActivity
import com.quanebex.app.twilio.CoachCallParams
import com.quanebex.app.twilio.GroupCallParams
import com.quanebex.app.twilio.TwilioVideoCallService
import com.quanebex.app.utils.ImageViewResizeTransformation
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.utils.kotlin.putObject
import com.google.android.exoplayer2.util.Util
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso
import dagger.Lazy
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class AFMFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Injected fields are filled by initDependencies; reading any of them before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var pendingNotificationManager: PendingNotificationManager
    @Inject
    lateinit var bus: Lazy<Bus>
    /**
     * The Gson qualified as "FCM" parses the coach, client and video call payloads, while chat
     * payloads use the Gson owned by afa.
     */
    @Inject
    @Named("FCM")
    lateinit var gson: Gson
    /**
     * Repositories are not injected but copied from the user component, so they reflect whichever
     * user component App holds when a push arrives.
     */
    private lateinit var loginRepo: LoginRepo
    private lateinit var coachRepo: CoachRepo
    private lateinit var chatRepo: ChatRepo
    private lateinit var clientsRepo: ClientsRepo
    private lateinit var afa: AFA

    /**
     * Both callbacks call this first, so every delivery re-reads all dependencies from the legacy
     * app component and the user component.
     */
    private fun initDependencies() {
        App.getLegacyAppComponent(this).injectAFMFirebaseMessagingService(this)
        chatRepo = App.getUserComponent(this).chatRepo
        coachRepo = App.getUserComponent(this).coachRepo
        clientsRepo = App.getUserComponent(this).clientsRepo
        loginRepo = App.getUserComponent(this).loginRepo
        afa = App.getLegacyAppComponent(this).afa
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        initDependencies()
        val data = remoteMessage.data
        // FCM can deliver a message at a lower priority than it was sent with; this only logs the
        // change and handling continues.
        if (remoteMessage.originalPriority != remoteMessage.priority) {
            Timber.w("FCM: message original priority (${remoteMessage.originalPriority}) was changed to ${remoteMessage.priority}")
        }

        // A push for a signed-out device triggers an unsubscribe whose errors are swallowed; the
        // call is fire-and-forget and the message is dropped.
        if (!loginManager.hasAccount() || !userSession.hasUser()) {
            loginRepo.unsubscribeFromNotifications().onErrorComplete().subscribe()
            Timber.w("Received FCM. User is not logged in.")
            return
        }
        // Any exception thrown below, including one from a builder, is logged at debug level and
        // the message is discarded without a notification.
        try {
            Timber.d("Received FCM: %1\$s", data)
            val channel = data[SEB_CHANNEL]?.toString()
            val action = data[SEB_ACTION]?.toString()
            val payload = data[SEB_DATA]?.toString()

            // A missing, blank or "none" channel (case-insensitive) means the push carries nothing
            // to show.
            if (channel.isNullOrBlank() || "none".equals(channel, true)) {
                Timber.d("Ignoring FCM message with channel=%1\$s", channel)
                return
            }

            // The "seb-message" value must be JSON with a "loc-args" array; malformed JSON or a
            // missing array ends handling here with only a debug log.
            val messageArgs = try {
                val message = JSONObject(data["seb-message"])
                message.getJSONArray("loc-args")
            } catch (e: JSONException) {
                Timber.d(e, "Error parsing FCM message")
                return
            }

            // Channel and action are compared ignoring case, so channel "ChatMessage" with action
            // "CREATE" reaches buildChatMessage; any other pair, or any action other than create,
            // yields null and nothing is shown.
            val semanticMessage: FcmMessage? = when {
                "chatmessage".equals(channel, true) && "create".equals(action, true) -> buildChatMessage(afa.gson, messageArgs, payload)
                "coach".equals(channel, true) && "create".equals(action, true) -> buildAddCoachMessage(gson, messageArgs, payload)
                "clients".equals(channel, true) && "create".equals(action, true) -> buildAddClientMessage(gson, messageArgs, payload)
                "VideoCall".equals(channel,
                        true) && "create".equals(action, true) -> buildVideoCallMessage(gson, messageArgs, payload)
                else -> null
            }

            // A null result from a builder, such as a started call, skips both delivery paths.
            semanticMessage?.let {
                if ((application as App).isForeground) {
                    bus.get().post(it)
                } else {
                    pendingNotificationManager.showNotification(it)
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "JSON parse error. Received FCM: %1\$s", data)
        }
    }

    /**
     * Parses the payload into a chat message, adjusts its media, resolves its chat session,
     * updates the unread count, then sets the title and summary by message type. It returns null
     * for an unknown or null type and for a live video chat.
     */
    private fun buildChatMessage(gson: Gson, messageArgs: JSONArray, payload: String?): FcmMessage? {
        val message = FcmMessage.Builder().setType(FcmMessage.Type.ChatMessage)
        val chatMessageResource = gson.fromJson(payload, ChatMessageResource::class.java)
        val chatMessage = chatMessageResource.toModelFromLegacy(afa, gson)

        // massage some parts of the despatched chat message
        when (chatMessage.type) {
            ChatMessage.Type.PHOTO -> {
                // The photo is fetched synchronously through the resize transform, and the
                // resulting bitmap's width and height replace those stored on the message's photo.
                val bitmap = Picasso.get().load(chatMessage.photo.url).transform(
                    ImageViewResizeTransformation(1024, 1680)
                ).get()
                chatMessage.photo = chatMessage.photo.copy(imageWidth = bitmap.width, imageHeight = bitmap.height)
            }
            ChatMessage.Type.VIDEO -> {
                // The thumbnail is fetched synchronously through the same transform, and the
                // returned bitmap is not kept.
                Picasso.get().load(chatMessage.video.thumbnailUrl).transform(
                    ImageViewResizeTransformation(1024, 1680)
                ).get()
            }
            else -> Unit // no-op
        }

        message.setSecondaryPayload(chatMessage)

        // For an unknown session, a coach refreshes clients and a member refreshes the coach, then
        // the session is read again. It may still be null, which skips the payload and the unread
        // count. A member with no coach gets coach id 0.
        val chatSession = chatRepo.getChatSession(chatMessage.chatId)
        val payloadSession = if (chatSession == null) {
            if (userSession.isCoach) {
                clientsRepo.fetchClients(userSession.userId, "membershipInfo").ignoreElement().onErrorComplete().blockingAwait()
            } else {
                val coach: Coach? = coachRepo.fetchCoach(userSession.userId).onErrorComplete().blockingGet()
                userSession.updateUser { it.setCoachId(coach?.user?.id ?: 0) }
            }
            chatRepo.getChatSession(chatMessage.chatId)
        } else {
            // Known session: the message is saved asynchronously and the payload is a copy with
            // this message as the latest one.
            chatRepo.saveMessage(chatMessage).subscribe()
            chatSession.copy(latestMessage = chatMessage)
        }

        payloadSession?.let {
            message.setPayload(it)
            val activity = (application as App).getCurrentActivity()

            // Only these two activities are checked for the chat fragment, which is looked up by
            // its class name as the tag.
            val activeFragment: ChattingMessagesFragment? = when (activity) {
                is ChattingMessagesActivity -> activity.supportFragmentManager.findFragmentByTag(ChattingMessagesFragment::class.java.name) as ChattingMessagesFragment?
                is NavigationActivity -> activity.supportFragmentManager.findFragmentByTag(ChattingMessagesFragment::class.java.name) as ChattingMessagesFragment?
                else -> null
            }


            val activeId: String? = activeFragment?.chatSessionId

            // Count as unread unless this chat is currently open
            if (payloadSession.id != activeId) {
                chatRepo.incrementChatUnreadCount(payloadSession.id)
            }
        }

        // A null message type ends the build with no notification.
        when (chatMessage.type ?: return null) {
            ChatMessage.Type.TEXT -> {
                // For text, loc-args index 0 is the sender and index 1 is the message body. Other
                // types use only index 0, and a missing index throws JSONException, which is
                // caught in onMessageReceived.
                val sender = messageArgs.getString(0)
                var messageText = messageArgs.getString(1)
                message.setTitle(getString(R.string.message_senttext, sender))
                    .setSummary(getString(R.string.message_sentsender_text, sender, messageText))
                    .setText(messageText)
            }
            ChatMessage.Type.CUSTOM_INJECTION -> {
                message.setTitle(chatMessage.custom.message).setSummary(chatMessage.custom.message)
            }
            ChatMessage.Type.PHOTO -> {
                message.setTitle(getString(R.string.message_sentphoto, messageArgs.getString(0)))
                    .setSummary(getString(R.string.message_sentsender_photo, messageArgs.getString(0)))
            }
            ChatMessage.Type.VIDEO -> {
                message.setTitle(getString(R.string.message_sentvideo, messageArgs.getString(0)))
                    .setSummary(getString(R.string.message_sentsender_video, messageArgs.getString(0)))
            }
            ChatMessage.Type.WORKOUT -> {
                message.setTitle(getString(R.string.message_sentworkout, messageArgs.getString(0)))
                    .setSummary(getString(R.string.message_sentsender_workout, messageArgs.getString(0)))
            }
            ChatMessage.Type.WORKOUT_SHARED -> {
                // Three shared workouts select the plural strings with "3" as an argument, while
                // zero or one selects the singular strings.
                val workoutsSharedCount: Int = chatMessage.workoutSharedMessage?.workoutsShared?.size ?: 0
                if (workoutsSharedCount > 1) {
                    message.setTitle(getString(R.string.message_sharedworkouts, messageArgs.getString(0), workoutsSharedCount.toString()))
                        .setSummary(getString(R.string.message_sharedsender_workouts, messageArgs.getString(0), workoutsSharedCount.toString()))
                } else {
                    message.setTitle(getString(R.string.message_sharedworkout, messageArgs.getString(0)))
                        .setSummary(getString(R.string.message_sharedsender_workout, messageArgs.getString(0)))
                }
            }
            ChatMessage.Type.DOCUMENT -> {
                message.setTitle(getString(R.string.message_sentdocument, messageArgs.getString(0)))
                    .setSummary(getString(R.string.message_sentdocument, messageArgs.getString(0)))
            }
            ChatMessage.Type.VIDEO_CHAT -> {
                // An unexpired video chat starts the call service with the session id, or the
                // message's chat id when there is no session. It returns null instead of a
                // notification, while an expired one becomes a request notification.
                if (!chatMessage.isVideoChatExpired) {
                    val intent = Intent(
                        applicationContext,
                        TwilioVideoCallService::class.java
                    )
                    val bundle = Bundle()
                    bundle.putObject(
                        CoachCallParams(
                            payloadSession?.id ?: chatMessage.chatId,
                            chatMessage.createdByUser,
                            false
                        )
                    )
                    intent.putExtras(bundle)
                    Util.startForegroundService(applicationContext, intent)
                    return null
                } else {
                    message.setTitle(getString(R.string.coach_video_chat_request_title, messageArgs.getString(0)))
                        .setSummary(getString(R.string.coach_video_chat_request_title, messageArgs.getString(0)))
                }
            }
            else -> return null
        }
        return message.build()
    }

    /**
     * Builds the AddCoach notification from the first loc-arg and a CoachAssignment payload, then
     * syncs the user's coach id. A failed coach fetch becomes null through onErrorComplete and so
     * takes the else branch.
     */
    private fun buildAddCoachMessage(gson: Gson, messageArgs: JSONArray, payload: String?): FcmMessage {
        val message = FcmMessage.Builder()
        message.setType(FcmMessage.Type.AddCoach)
        message.setTitle(getString(R.string.notification_coach_create_title))
        val addCoachText = getString(R.string.notification_coach_create_message)
        val text = String.format(addCoachText, messageArgs.getString(0))
        message.setText(text)
        val assignment = gson.fromJson(payload, CoachAssignment::class.java)
        message.setPayload(assignment)

        val coach: Coach? = coachRepo.fetchCoach(userSession.userId).onErrorComplete().blockingGet()
        if (coach != null) {
            userSession.updateUser { it.setCoachId(coach.user.id) }
        } else {
            // No coach returned: save this assignment as the active coach assignment
            coachRepo.updateCoachStore(userSession.userId, assignment.coach, true)
            userSession.updateUser { it.setCoachId(assignment.coach.user.id) }
        }
        return message.build()
    }

    /**
     * Builds the AddClient notification, whose formatted text serves as both text and summary,
     * with a RelationshipNotification payload and no repository changes.
     */
    private fun buildAddClientMessage(gson: Gson, messageArgs: JSONArray, payload: String?): FcmMessage {
        val message = FcmMessage.Builder()
        message.setType(FcmMessage.Type.AddClient)
        message.setTitle(getString(R.string.notification_client_create_title))
        val text = getString(R.string.notification_client_create_message, messageArgs.getString(0))
        message.setText(text)
        message.setSummary(text)
        val notification = gson.fromJson(payload, RelationshipNotification::class.java)
        message.setPayload(notification)
        return message.build()
    }

    /**
     * Returns null in every case: a one-on-one request is dropped, while a false or null
     * isOneOnOne starts a group call with a null session name replaced by "".
     */
    private fun buildVideoCallMessage(gson: Gson, messageArgs: JSONArray, payload: String?): FcmMessage? {
        val request = gson.fromJson(payload, GroupCallNotificationParams::class.java)
        if (request.isOneOnOne.isFalseOrNull().not()) {
            return null
        }

        val intent = Intent(applicationContext, TwilioVideoCallService::class.java)
        val bundle = Bundle()
        bundle.putObject(
            GroupCallParams(
                request.roomName,
                request.sessionName ?: "",
                request.trainerName,
                false
            )
        )
        intent.putExtras(bundle)

        Util.startForegroundService(applicationContext, intent)

        return null
    }

    /**
     * Re-subscribes with the refreshed token only for a signed-in user whose settings support
     * notifications and who is not logging out. Subscription errors are swallowed.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        initDependencies()
        if (!loginManager.hasAccount() || !userSession.hasUser() || userSession.settings.features.isNotificationsSupported.not()) {
            return
        }
        if (loginRepo.loginStore.isLoggingOut) {
            return // don't store coming logout token
        }
        loginRepo.subscribeForNotifications(userSession.userId).onErrorComplete().subscribe()
    }

    /**
     * Keys read from the FCM data map.
     */
    companion object {
        private const val SEB_CHANNEL: String = "seb-channel"
        private const val SEB_ACTION: String = "seb-action"
        private const val SEB_DATA: String = "seb-data"
    }

}

/*
 * Handles text typed into a chat notification's inline reply field. It builds a text ChatMessage
 * from the RemoteInput and the message carried in the intent, sends it through ChatRepo, marks the
 * chat read once the send succeeds, and then dismisses the notification. onHandleIntent runs on
 * the IntentService worker thread. It injects userSession and bus and fetches chatRepo before
 * calling sendInlineReply, which needs all three, so that order must stay.
 */
package com.quanebex.app.notifications

import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import com.quanebex.app.App
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.PendingNotification
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.utility.toSimpleUser
import com.squareup.otto.Bus
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID
import javax.inject.Inject
import org.joda.time.DateTime

class InlineReplyService : IntentService(InlineReplyService::class.java.name) {

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var bus: Bus

    private lateinit var chatRepo: ChatRepo

    companion object {
        private const val ARGS_MESSAGE = "message"

        fun createIntent(context: Context, message: ChatMessage): Intent {
            val intent = Intent(context, InlineReplyService::class.java)
            intent.putExtra(ARGS_MESSAGE, message)
            return intent
        }
    }

    private fun sendInlineReply(intent: Intent?): Int {
        // With no logged-in user nothing is sent and 0 is returned.
        val loggedInUser = userSession.getUser() ?: return 0
        val createdByUser = loggedInUser.toSimpleUser()

        val remoteInput = if (intent != null) RemoteInput.getResultsFromIntent(intent) else null
        // Empty or whitespace-only replies become null, so a reply of "  " sends nothing.
        val messageBody = remoteInput?.getString("reply_string")?.trim()?.let { message ->
            if (message.isNotEmpty()) message else null
        }

        if (messageBody != null) {
            // The replied-to message comes from the extra that createIntent sets, and without it
            // nothing is sent.
            val message = intent?.getParcelableExtra<ChatMessage?>(ARGS_MESSAGE) ?: return 0

            // The same random UUID is used as both the id and the local id of the new message.
            val newMessageId = UUID.randomUUID().toString()
            val chatMessage = ChatMessage.Builder()
                    .setId(newMessageId)
                    .setLocalId(newMessageId)
                    .setChatId(message.chatId)
                    .setCreatedByUser(createdByUser)
                    .setUpdatedAt(DateTime())
                    .setType(ChatMessage.Type.TEXT)
                    .setBody(messageBody)
                    .build()
            // The send is asynchronous: the method returns without waiting, and the chat is marked
            // read only after the send succeeds.
            chatRepo.sendChatMessage(chatMessage, "Inline Reply Chat").subscribeBy(onSuccess = {
                chatRepo.readChatMessagesForChatSession(message.chatId!!).subscribe()
            })

            // Returns the original sender's id, which keys the notification to cancel.
            return message.createdById
        }

        return 0
    }

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        App.getLegacyAppComponent(this).injectInlineReplyService(this)

        chatRepo = App.getUserComponent(this).chatRepo
        val clientId = sendInlineReply(intent)

        // The id comes from the chat message type and the sender id, so a result of 0 targets the
        // id derived for 0.
        val notificationId = PendingNotification.notificationIdFor(FcmMessage.Type.ChatMessage, clientId)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
        // Tells bus subscribers that this notification was cleared.
        bus.post(ClearPendingNotificationEvent(notificationId))
    }
}

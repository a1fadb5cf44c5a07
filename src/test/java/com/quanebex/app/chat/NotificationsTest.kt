package com.quanebex.app.chat

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.quanebex.app.notifications.AFMFirebaseMessagingService
import com.quanebex.app.notifications.InlineReplyService
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Pushes while the app is in the background: the chat notification, its inline reply, opening and dismissing it; the device's push registration. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NotificationsTest {
    private val app = Start.session("stubs/backend/seed.json")
    private val context get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /** Signs the member in, then leaves the app with back, so pushes become notifications. */
    private fun memberInTheBackground() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip")
        app.run("back", "wait 500")
    }

    /** A chat message from the coach, delivered to the app's messaging service on a worker thread as FCM does. */
    private fun coachWrites(id: String, text: String) {
        val data = Bundle().apply {
            putString("seb-channel", "chatmessage")
            putString("seb-action", "create")
            putString("seb-data", """{"id":"$id","chatSessionId":"chat-1","typeId":1,"updatedAt":"${Instant.now()}","body":"$text",""" +
                """"createdBy":{"id":2001,"firstName":"Casey","lastName":"Coach"}}""")
            putString("seb-message", """{"loc-args":["Casey","$text"]}""")
        }
        val service = Robolectric.buildService(AFMFirebaseMessagingService::class.java).create().get()
        Thread { service.onMessageReceived(RemoteMessage(data)) }.apply { start(); join() }
        app.run("wait 500")
    }

    private fun chatNotification(): Notification = notifications.single { it.category == Notification.CATEGORY_MESSAGE }

    private fun chat() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("chats")
        .map { it.asJsonObject }.first { it["id"].asString == "chat-1" }

    @Test
    fun replyFromTheNotification() {
        memberInTheBackground()
        coachWrites("msg-90", "See you at 6")
        val reply = chatNotification().actions.single { it.remoteInputs != null }
        assertEquals("Reply", "${reply.title}")
        val answer = Intent()
        RemoteInput.addResultsToIntent(reply.remoteInputs, answer, Bundle().apply { putString("reply_string", "On my way") })
        reply.actionIntent.send(context, 0, answer)
        Robolectric.buildService(InlineReplyService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
        Thread.sleep(1000) // the service works on its own thread
        app.run("wait 1000")
        val chat = chat()
        assertEquals("On my way", chat["messages"].asJsonArray.last().asJsonObject["body"].asString)
        assertEquals(0, chat["unread"].asJsonObject["1001"].asInt) // marked read
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun dismissedNotificationStartsAfreshAndTappingItOpensTheChat() {
        memberInTheBackground()
        coachWrites("msg-90", "See you at 6")
        chatNotification().deleteIntent.send()
        app.run("wait 500")
        coachWrites("msg-91", "Bring water")
        val n = chatNotification()
        assertEquals("Bring water", "${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        assertNull(n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) // not "2 messages": the dismissed one is forgotten
        n.contentIntent.send()
        val screen = app.run("wait 1500")
        assertTrue(screen, screen.startsWith("[NavigationActivity]") && screen.contains("#message \"Bring water\""))
    }

    private fun registrations() = JsonParser.parseString(app.server().snapshot()).asJsonObject["misc"].asJsonObject["deviceRegistrations"]?.asJsonArray

    @Test
    fun deviceIsRegisteredForPushesAtSignInAndUnregisteredAtLogOut() {
        app.run("open", "wait 1500")
        // the FCM token Play services issued this device, in the messaging library's own store
        FirebaseMessaging.getInstance()
        val store = FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", "100000000000", "fcm-token-1", "252")
        app.signIn("member@gym.example", "Member123!", "tap skip")
        val registration = registrations()!!.single().asJsonObject
        assertEquals("fcm-token-1", registration["deviceId"].asString)
        assertEquals(1001, registration["userId"].asInt)
        assertTrue(app.run("tap More", "tap Log out", "wait 1500").startsWith("[LoginActivity]"))
        assertTrue(registrations()!!.isEmpty)
    }
}

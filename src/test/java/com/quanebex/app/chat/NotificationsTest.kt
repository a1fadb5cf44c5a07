/*
 * Checks pushes that arrive while the app is in the background, and the device's push
 * registration. A member is signed in and the app is left with back, so pushed chat messages show
 * in the notification shade. The shade is read from the part of the dump after "---
 * notifications:". The tests cover the inline reply and dismissing and tapping a notification.
 * They also check that sign-in registers the device token, that log-out removes it, and that a
 * later sign-in registers a different token.
 */
package com.quanebex.app.chat

import com.google.gson.JsonParser
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Pushes while the app is in the background: the chat notification, its inline reply, opening and dismissing it; the device's push registration. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NotificationsTest {
    /**
     * Each test instance gets its own session, built from the same seed.
     */
    private val app = Start.session("stubs/backend/seed.json")

    /** Signs the member in, closes the prompts, then leaves the app with back, so pushes become notifications. */
    private fun memberInTheBackground() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap skipButton")
        app.run("back", "wait 500")
    }

    /** A chat message from the coach, pushed to the device (the start's push); returns the shade's notifications. */
    private fun coachWrites(id: String, text: String) = app.run(
        """push {"seb-channel":"chatmessage","seb-action":"create","seb-data":{"id":"$id","chatSessionId":"chat-1","typeId":1,""" +
            """"updatedAt":"${Instant.now()}","body":"$text","createdBy":{"id":2001,"firstName":"Casey","lastName":"Coach"}},""" +
            """"seb-message":{"loc-args":["Casey","$text"]}}""", "wait 500"
    ).substringAfter("--- notifications:", "")

    /**
     * first throws if the snapshot has no chat-1.
     */
    private fun chat() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("chats")
        .map { it.asJsonObject }.first { it["id"].asString == "chat-1" }

    @Test
    fun replyFromTheNotification() {
        memberInTheBackground()
        // The shade lists the message text followed by its Reply action.
        assertTrue(coachWrites("msg-90", "See you at 6").contains("\"See you at 6\" [Reply]"))
        // The reply is typed into the notification's inline Reply field, not into the chat screen.
        val shade = app.run("type Reply On my way", "wait 1000")
        val chat = chat()
        // The typed reply is stored as the newest message in the chat.
        assertEquals("On my way", chat["messages"].asJsonArray.last().asJsonObject["body"].asString)
        // 1001 is the member's user id, as the registration test below asserts.
        assertEquals(0, chat["unread"].asJsonObject["1001"].asInt) // marked read
        // After the reply is sent, the dump has no notifications section left.
        assertFalse(shade, shade.contains("--- notifications:"))
    }

    @Test
    fun dismissedNotificationStartsAfreshAndTappingItOpensTheChat() {
        memberInTheBackground()
        coachWrites("msg-90", "See you at 6")
        // The notification is dismissed by its message text before the next push arrives.
        app.run("dismiss See you at 6", "wait 500")
        val shade = coachWrites("msg-91", "Bring water")
        assertTrue(shade, shade.contains("\"Bring water\"") && !shade.contains("See you at 6")) // not "2 messages": the dismissed one is forgotten
        val screen = app.run("tap Bring water", "wait 1500")
        // Tapping opens the chat inside NavigationActivity, with the new message shown.
        assertTrue(screen, screen.startsWith("[NavigationActivity]") && screen.contains("#message \"Bring water\""))
    }

    /**
     * The safe call yields null when the backend has no deviceRegistrations yet, and the tests' !!
     * then fails at that point.
     */
    private fun registrations() = JsonParser.parseString(app.server().snapshot()).asJsonObject["misc"].asJsonObject["deviceRegistrations"]?.asJsonArray

    @Test
    fun deviceIsRegisteredForPushesAtSignInAndUnregisteredAtLogOut() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap skipButton")
        // Exactly one registration exists after sign-in, or single() fails.
        val registration = registrations()!!.single().asJsonObject
        assertEquals(Start.FCM_TOKEN, registration["deviceId"].asString) // the token the device's Play services issued
        assertEquals(1001, registration["userId"].asInt)
        assertTrue(app.run("tap More", "tap Log out", "wait 1500").startsWith("[LoginActivity]"))
        // Log-out leaves the registrations list present but empty.
        assertTrue(registrations()!!.isEmpty)
    }

    @Test
    fun aSignInAfterALogOutRegistersTheDevicesNewToken() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap skipButton", "tap More", "tap Log out", "wait 1500")
        app.signIn("client@gym.example", "Client123!", "wait 1500")
        val registration = registrations()!!.single().asJsonObject
        // The single remaining registration belongs to the second user, 1002, so the first
        // member's registration was not kept.
        assertEquals(1002, registration["userId"].asInt)
        assertNotEquals(Start.FCM_TOKEN, registration["deviceId"].asString) // the log-out deleted that one
    }
}

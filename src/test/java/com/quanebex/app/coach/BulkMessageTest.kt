/*
 * Drives the coach's bulk-message flow through the scripted device session: sign in as the coach,
 * open All clients with everyone selected, then type, preview and confirm a message. Each step
 * returns a text dump of the screen, which the asserts search. The last check parses the server's
 * JSON snapshot, so it proves the message was stored in both chats and not only shown on screen.
 */
package com.quanebex.app.coach

import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** A bulk message to the selected clients: compose, preview per recipient, send. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BulkMessageTest {
    /**
     * JUnit makes a new instance for each test method, so this initializer runs, and Start.session
     * is called again, for every test.
     */
    private val app = Start.session("stubs/backend/seed.json")

    /**
     * Leaves the app on the compose screen with every client selected and returns that dump, so
     * the caller can check who the recipients are.
     */
    private fun compose(): String {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        return app.run("tap All clients", "tap action_select_all")
    }

    @Test
    fun previewedMessageReachesEachRecipientsChat() {
        val screen = compose()
        assertTrue(screen, screen.startsWith("[BulkMessageActivity]") && screen.contains("Ben Client") && screen.contains("Mia Member"))
        val preview = app.run("type bulk_message_input Great week everyone", "tap bulk_message_send", "wait 1000")
        assertTrue(preview, preview.startsWith("[MessagePreviewActivity]") && preview.contains("#message \"Great week everyone\""))
        // The count of two in the confirmation matches the two chats checked against the snapshot
        // below.
        assertTrue(app.run("tap menuSend").contains("Send this message to 2 clients?"))
        // button1 accepts the confirmation dialog, and the screen that follows shows the newest
        // message time.
        val list = app.run("tap button1", "wait 1000")
        assertTrue(list, list.contains("#details \"Last message Now\""))
        val chats = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("chats").map { it.asJsonObject }
        for (id in listOf("chat-1", "chat-2")) {
            // first throws if a chat id is missing, which fails the test instead of skipping that
            // chat.
            val chat = chats.first { it["id"].asString == id }
            // toString keeps the JSON quotes around the body, so contains matches the text inside
            // them.
            assertTrue(chat.toString(), chat["messages"].asJsonArray.any { it.asJsonObject["body"].toString().contains("Great week everyone") })
        }
    }

    @Test
    fun emptyMessageShowsTheMessageError() {
        compose()
        // A type step with no text leaves the input empty before send is tapped.
        val screen = app.run("type bulk_message_input", "tap bulk_message_send")
        assertTrue(screen, screen.contains("Please enter a message"))
    }
}

/*
 * Runs the app against a seeded backend and checks the chat from both sides. The tests cover a
 * member sending to the coach, a coach searching and opening client chats, and a coach inviting a
 * client who has no account. They also cover a chat push that arrives while the app is in the
 * foreground. Screen dumps returned by app.run are checked for text, and the backend's JSON
 * snapshot is checked for what was stored.
 */
package com.quanebex.app.chat

import com.google.gson.JsonParser
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import start.DeviceRunner
import start.Start

/** Chat with the coach (COACH tab) and pushes delivered to the app's messaging service (the start's push). */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ChatTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own session built
     * from the same seed.
     */
    private val app = Start.session("stubs/backend/seed.json")

    private fun signInToCoachTab(): String {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip")
        return app.run("tap 1", "wait 1500") // the Coach tab, by its unread badge
    }

    /**
     * Finds a chat by id in the backend snapshot; first throws if no chat has that id.
     */
    private fun chat(id: String) = JsonParser.parseString(app.server().snapshot()).asJsonObject
        .getAsJsonArray("chats").map { it.asJsonObject }.first { it["id"].asString == id }

    @Test
    fun memberSendsAMessageThatTheCoachHasUnread() {
        val screen = signInToCoachTab()
        assertTrue(screen, screen.contains("How did Tuesday go?"))
        app.run("type message_input Tuesday went fine", "tap send_message", "wait 1000")
        val chat = chat("chat-1")
        assertTrue(chat.toString(), chat["messages"].asJsonArray.any { it.asJsonObject["body"].toString().contains("Tuesday went fine") })
        // The unread map is keyed by user id as a string, and 2001 is the id the coach's messages
        // carry, so the new message is the coach's only unread one.
        assertEquals(1, chat["unread"].asJsonObject["2001"].asInt)
    }

    @Test
    fun coachSearchesTheClientChatListAndOpensAChat() {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        val list = app.run("tap Clients", "wait 1500")
        // Before any search, the list shows the client's latest message and an unread count of
        // one.
        assertTrue(list, list.contains("Can we move Thursday's session?") && list.contains("#unread_count \"1\""))
        val found = app.run("tap menu_client_search", "type search_src_text Mia", "wait 1000")
        // The search must keep the matching client and also filter the other client out.
        assertTrue(found, found.contains("Mia Member") && !found.contains("Ben Client"))
        val chat = app.run("tap Mia Member", "wait 1500")
        assertTrue(chat, chat.contains("How did Tuesday go?"))
    }

    @Test
    fun coachInvitesAClientWhoHasNotRegisteredYet() {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        val invite = app.run("tap Clients", "wait 1500", "tap Sam Stub", "wait 1000")
        // Opening a client without an account shows the invite form, prefilled with their email.
        assertTrue(invite, invite.contains("#email_input edit \"sam.stub@example.com\""))
        // phone_check is tapped before sending, and the stored invitation checked below carries no
        // phoneNumber.
        val sent = app.run("tap phone_check", "tap menu_item_send_invite", "wait 1500")
        assertTrue(sent, sent.contains("The invitation was sent."))
        // single() fails if no invitation was stored or if more than one was.
        val invitation = JsonParser.parseString(app.server().snapshot()).asJsonObject["journal"].asJsonObject["invitations"].asJsonArray.single().asJsonObject
        assertEquals("sam.stub@example.com", invitation["emailAddress"].asString)
        assertTrue(invitation.toString(), !invitation.has("phoneNumber") && invitation["inviteUrl"].asString.contains("Stub"))
    }

    @Test
    fun chatPushInTheForegroundShowsItsTitle() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip")
        // The payload is a chat message whose createdBy and loc-args name the coach; the test
        // expects only that name in the toast.
        val payload = """{"id":"msg-90","chatSessionId":"chat-1","typeId":1,"updatedAt":"${Instant.now()}","body":"See you at 6",""" +
            """"createdBy":{"id":2001,"firstName":"Casey","lastName":"Coach"}}"""
        app.run("""push {"seb-channel":"chatmessage","seb-action":"create","seb-data":$payload,"seb-message":{"loc-args":["Casey","See you at 6"]}}""", "wait 500")
        // In the foreground the push shows as a toast, and the toast text doubles as the failure
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Casey"))
    }
}

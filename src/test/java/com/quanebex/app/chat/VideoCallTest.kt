/*
 * Covers video calls in the app, running on a seeded backend with Twilio's video classes. The
 * tests cover a coach's call reaching a member as a chat push with call-back and decline actions,
 * and a coach calling from a client's chat. They also cover a member starting the call from the
 * invite in the chat, a group class joined from its notification, and pairing a heart-rate monitor
 * during a call. The backend snapshot's misc.videoTokens records each token request and shows who
 * joined which room. The live video player in the user component is inspected by reflection for
 * its mute, camera and room state.
 */
package com.quanebex.app.chat

import com.google.gson.JsonParser
import com.quanebex.app.App
import com.twilio.video.LocalAudioTrack
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Video calls on the Twilio stand-in: a coach's call answered or declined, a call from a chat invite, a group class. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VideoCallTest {
    /**
     * Each test instance gets its own session, built from the same seed.
     */
    private val app = Start.session("stubs/backend/seed.json")
    /**
     * The application is fetched on each access rather than stored in a field.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    private fun signInMember() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap skipButton")
    }

    /** The coach's call reaches the member as a video chat invite in a chat push; returns the shade's notifications. */
    private fun coachCalls() = app.run(
        """push {"seb-channel":"chatmessage","seb-action":"create","seb-data":{"id":"msg-77","chatSessionId":"chat-1","typeId":9,""" +
            """"updatedAt":"${Instant.now()}","body":{"SenderUserId":2001,"ChatSessionId":"chat-1","Icon":{"Code":"25b6","Color":"#2E7D32"}},""" +
            """"createdBy":{"id":2001,"firstName":"Casey","lastName":"Coach"}},"seb-message":{"loc-args":["Casey"]}}""", "wait 500"
    ).substringAfter("--- notifications:", "")

    /**
     * getAsJsonArray returns null when no token was ever requested, and the decline test relies on
     * that.
     */
    private fun videoTokens() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonObject("misc").getAsJsonArray("videoTokens")

    /**
     * Reads a private field of the player by name; reified T lets the caller state the expected
     * type, and the cast fails if the field holds anything else.
     */
    private inline fun <reified T> playerField(name: String): T {
        // The player is looked up anew on each call, from the signed-in user's component.
        val player = App.getUserComponent(context).twilioLiveVideoPlayer
        return player.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(player) as T
    }

    private fun chatMessages(id: String) = JsonParser.parseString(app.server().snapshot()).asJsonObject
        .getAsJsonArray("chats").map { it.asJsonObject }.first { it["id"].asString == id }.getAsJsonArray("messages").map { it.asJsonObject }

    @Test
    fun memberAnswersTheCoachsCallMutesSwitchesCameraAndHangsUp() {
        signInMember()
        // The push becomes a notification that offers both call actions.
        assertTrue(coachCalls().contains("\"Casey is calling\" [CALL BACK] [DECLINE]"))
        val call = app.run("tap Call back", "wait 1500")
        assertTrue(call, call.contains("Casey invited you to a video chat."))
        // The token identity is the member's user id and full name joined by "|".
        assertEquals("1001|Mia Member", videoTokens().single().asJsonObject["identity"].asString)
        app.run("tap mute_button")
        // Muting disables the local audio track itself, not just the button's look.
        assertFalse(playerField<LocalAudioTrack>("audioTrack").isEnabled)
        // getCameraSource is called by reflection on whatever type the capturer field holds, so a
        // camera switch shows up as a different returned source.
        val camera = { playerField<Any>("cameraCapturer").let { it.javaClass.getMethod("getCameraSource").invoke(it) } }
        val before = camera()
        app.run("tap switch_camera_button")
        assertNotEquals(before, camera())
        // Hanging up ends the chat session and clears the player's room.
        assertTrue(app.run("tap Hang up", "wait 1000").contains("Time is up. The chat has finished."))
        assertNull(App.getUserComponent(context).twilioLiveVideoPlayer.room)
    }

    @Test
    fun memberDeclinesTheCoachsCall() {
        signInMember()
        coachCalls()
        val screen = app.run("tap Decline", "wait 500")
        assertFalse(screen, screen.contains("Casey is calling"))
        // Declining must not request any video token, so the array stays absent.
        assertNull(videoTokens())
    }

    @Test
    fun coachCallsTheClientFromTheirChatWhichInvitesThem() {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        // The coach opens the client's chat and calls from its menu; the call screen shows the
        // client's name as the remote user.
        val call = app.run("tap Clients", "wait 1500", "tap Mia Member", "wait 1500", "tap menu_call_video", "wait 1000")
        assertTrue(call, call.contains("#remote_user_name_text_view \"Mia Member\""))
        app.run("tap Reconnect", "wait 1500")
        // After Reconnect, exactly one token exists, and its identity is the coach's id and name.
        assertEquals("2001|Casey Coach", videoTokens().single().asJsonObject["identity"].asString)
        // Calling also posts an invite into the chat with typeId 9, the same type the pushes in
        // coachCalls carry.
        assertEquals(9, chatMessages("chat-1").last()["typeId"].asInt) // the invite the member sees in the chat
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the invite's icon is drawn from its glyph
    fun memberStartsTheCallFromTheInviteInTheChat() {
        signInMember()
        // "tap 1" opens the Coach tab, so the chat is on screen when the push arrives.
        app.run("tap 1", "wait 1500")
        coachCalls()
        val call = app.run("tap Invited to a video chat", "wait 1000", "tap Start", "wait 1500")
        assertTrue(call, call.startsWith("[VideoChatActivity]") && call.contains("Casey invited you to a video chat."))
        // The room name is the chat id with a "chat-" prefix.
        assertEquals("chat-chat-1", videoTokens().single().asJsonObject["room"].asString)
    }

    @Test
    fun memberJoinsAGroupClassFromItsNotification() {
        signInMember()
        // This push comes on the VideoCall channel rather than chatmessage, and carries the
        // class's room and session names.
        val shade = app.run("""push {"seb-channel":"VideoCall","seb-action":"create","seb-data":{"roomName":"room-7","sessionId":"s-7",""" +
            """"sessionName":"Virtual Core Blast","trainerName":"Pat Trainer","isOneOnOne":false},"seb-message":{"loc-args":["Pat Trainer"]}}""")
        assertTrue(shade, shade.substringAfter("--- notifications:", "").contains("Virtual Core Blast"))
        val call = app.run("tap Join", "wait 1500")
        // Alone in the room, the call is connected but shows that it is waiting for participants.
        assertTrue(call, call.contains("#video_call_event_name_text_view \"Virtual Core Blast\"") && call.contains("\"Connected\"") && call.contains("Waiting for participants"))
        assertEquals("room-7", videoTokens().single().asJsonObject["room"].asString)
        // After hanging up, the call screen reports it is not connected.
        assertTrue(app.run("tap Hang up", "wait 1000").contains("Not connected"))
    }

    @Test
    fun memberPairsAHeartRateMonitorDuringTheCall() {
        signInMember()
        coachCalls()
        app.run("tap Call back", "wait 1500")
        assertTrue(app.run("tap Heart rate").contains("#name \"Heart Rate Monitor\"")) // the start's monitor, in range
        // Each call waits three seconds and parses the number shown in #heart_rate; toInt throws
        // if no number is shown.
        val beats = { app.run("wait 3000").substringAfter("#heart_rate \"").substringBefore('"').toInt() }
        // Picks the monitor in the list, then goes back to the call screen.
        app.run("tap Heart Rate Monitor", "back")
        val first = beats()
        // The first reading must fall within 70..140 beats.
        assertTrue("$first", first in 70..140)
        // A second reading taken three seconds later must differ from the first.
        assertNotEquals(first, beats()) // the monitor's notifications reach the call screen
    }
}

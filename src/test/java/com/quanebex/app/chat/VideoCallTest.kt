package com.quanebex.app.chat

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.quanebex.app.App
import com.quanebex.app.bluetoothlegatt.HeartRateMonitorService
import com.quanebex.app.notifications.AFMFirebaseMessagingService
import com.quanebex.app.twilio.TwilioVideoCallService
import com.twilio.video.LocalAudioTrack
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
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
    private val app = Start.session("stubs/backend/seed.json")
    private val context get() = RuntimeEnvironment.getApplication()
    private var callService: ServiceController<TwilioVideoCallService>? = null

    /** Runs the call service with the intent the app started it with, as the system would: one service, many commands. */
    private fun runCallService() {
        val started = shadowOf(context).nextStartedService
        assertEquals(TwilioVideoCallService::class.java.name, started.component!!.className)
        val service = callService ?: Robolectric.buildService(TwilioVideoCallService::class.java, started).create().also { callService = it }
        service.withIntent(started).startCommand(0, 1)
    }

    private fun callNotification(): Notification =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId.endsWith("video_call") }

    /** Taps the call notification's action with this title. */
    private fun tapAction(title: String) =
        callNotification().actions.first { "${it.title}".equals(title, true) }.actionIntent.send()

    private fun signInMember() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip")
    }

    /** The coach's call reaches the member as a video chat invite in a chat push. */
    private fun coachCalls() {
        val invite = """{"id":"msg-77","chatSessionId":"chat-1","typeId":9,"updatedAt":"${Instant.now()}",""" +
            """"body":{"SenderUserId":2001,"ChatSessionId":"chat-1","Icon":{"Code":"25b6","Color":"#2E7D32"}},""" +
            """"createdBy":{"id":2001,"firstName":"Casey","lastName":"Coach"}}"""
        val data = Bundle().apply {
            putString("seb-channel", "chatmessage")
            putString("seb-action", "create")
            putString("seb-data", invite)
            putString("seb-message", """{"loc-args":["Casey"]}""")
        }
        Robolectric.buildService(AFMFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        runCallService()
    }

    private fun videoTokens() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonObject("misc").getAsJsonArray("videoTokens")

    private inline fun <reified T> playerField(name: String): T {
        val player = App.getUserComponent(context).twilioLiveVideoPlayer
        return player.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(player) as T
    }

    private fun chatMessages(id: String) = JsonParser.parseString(app.server().snapshot()).asJsonObject
        .getAsJsonArray("chats").map { it.asJsonObject }.first { it["id"].asString == id }.getAsJsonArray("messages").map { it.asJsonObject }

    @Test
    fun memberAnswersTheCoachsCallMutesSwitchesCameraAndHangsUp() {
        signInMember()
        coachCalls()
        assertEquals("Casey is calling", "${callNotification().extras.getCharSequence(Notification.EXTRA_TEXT)}")
        tapAction("Call back")
        assertTrue(app.run("wait 1000").contains("#remote_user_name_text_view \"Casey Coach\""))
        runCallService() // the call screen has the service connect
        val call = app.run("wait 1500")
        assertTrue(call, call.contains("Casey invited you to a video chat."))
        assertEquals("1001|Mia Member", videoTokens().single().asJsonObject["identity"].asString)
        app.run("tap mute_button")
        assertFalse(playerField<LocalAudioTrack>("audioTrack").isEnabled)
        val camera = { playerField<Any>("cameraCapturer").let { it.javaClass.getMethod("getCameraSource").invoke(it) } }
        val before = camera()
        app.run("tap switch_camera_button")
        assertNotEquals(before, camera())
        tapAction("Hang up")
        runCallService()
        assertTrue(app.run("wait 1000").contains("Time is up. The chat has finished."))
        assertNull(App.getUserComponent(context).twilioLiveVideoPlayer.room)
    }

    @Test
    fun memberDeclinesTheCoachsCall() {
        signInMember()
        coachCalls()
        tapAction("Decline")
        runCallService()
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.none { it.channelId.endsWith("video_call") })
        assertNull(videoTokens())
    }

    @Test
    fun coachCallsTheClientFromTheirChatWhichInvitesThem() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        app.run("tap Clients", "wait 1500", "tap Mia Member", "wait 1500", "tap menu_call_video")
        runCallService()
        assertTrue(app.run("wait 1000").contains("#remote_user_name_text_view \"Mia Member\""))
        app.run("tap Reconnect", "wait 1500")
        assertEquals("2001|Casey Coach", videoTokens().single().asJsonObject["identity"].asString)
        assertEquals(9, chatMessages("chat-1").last()["typeId"].asInt) // the invite the member sees in the chat
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the invite's icon is drawn from its glyph
    fun memberStartsTheCallFromTheInviteInTheChat() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BODY_SENSORS)
        signInMember()
        app.run("tap 1", "wait 1500")
        coachCalls()
        app.run("wait 500", "tap Invited to a video chat")
        runCallService()
        val call = app.run("wait 1000", "tap Start", "wait 1500")
        assertTrue(call, call.startsWith("[VideoChatActivity]") && call.contains("Casey invited you to a video chat."))
        assertEquals("chat-chat-1", videoTokens().single().asJsonObject["room"].asString)
    }

    @Test
    fun memberJoinsAGroupClassFromItsNotification() {
        signInMember()
        val data = Bundle().apply {
            putString("seb-channel", "VideoCall")
            putString("seb-action", "create")
            putString("seb-data", """{"roomName":"room-7","sessionId":"s-7","sessionName":"Virtual Core Blast","trainerName":"Pat Trainer","isOneOnOne":false}""")
            putString("seb-message", """{"loc-args":["Pat Trainer"]}""")
        }
        Robolectric.buildService(AFMFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        runCallService()
        tapAction("Join")
        assertTrue(app.run("wait 1000").contains("#video_call_event_name_text_view \"Virtual Core Blast\""))
        runCallService()
        val call = app.run("wait 1500")
        assertTrue(call, call.contains("\"Connected\"") && call.contains("Waiting for participants"))
        assertEquals("room-7", videoTokens().single().asJsonObject["room"].asString)
        tapAction("Hang up")
        runCallService()
        assertTrue(app.run("wait 1000").contains("Not connected"))
    }

    @Test
    fun memberPairsAHeartRateMonitorDuringTheCall() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BODY_SENSORS)
        val adapter = context.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        // a monitor in range, advertising the heart rate service (0x180D)
        val monitor = adapter.getRemoteDevice("00:22:D0:12:34:56").also { shadowOf(it).setName("Polar H10") }
        val record = ScanRecord.parseFromBytes(byteArrayOf(3, 0x03, 0x0D, 0x18, 10, 0x09) + "Polar H10".toByteArray())
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(monitor, record, -60, 0))
        signInMember()
        coachCalls()
        tapAction("Call back")
        app.run("wait 1000")
        runCallService()
        assertTrue(app.run("wait 1500", "tap Heart rate").contains("#name \"Polar H10\""))
        app.run("tap Polar H10")
        Robolectric.buildService(HeartRateMonitorService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
        // the monitor's GATT server: a readable heart rate measurement of 72 bpm
        val service = BluetoothGattService(HeartRateMonitorService.heartRateServiceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(HeartRateMonitorService.heartRateMeasurementUuid,
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ).apply { value = byteArrayOf(0, 72) })
        shadowOf(shadowOf(monitor).bluetoothGatts.single()).addDiscoverableService(service)
        shadowOf(monitor).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        val call = app.run("back", "wait 500")
        assertTrue(call, call.startsWith("[VideoChatActivity]") && call.contains("#heart_rate \"72\""))
    }
}

package com.quanebex.app.chat

import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Photos and videos in the chat: picked in the pick-media dialog (the device's picker answered by the start's pick), sent and opened. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ChatMediaTest {
    private val app = Start.session("stubs/backend/seed.json")

    /** The member signed in, in the chat with the coach. */
    private fun signInToChat() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip")
        app.run("tap 1", "wait 1500")
    }

    /** The gallery picker asked for in the chat; the person picks this file in it. */
    private fun pickInChat(file: File) = app.run("tap send_picture", "tap buttonChooseFromGallery", "pick $file")

    private fun lastMessage() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("chats")
        .map { it.asJsonObject }.first { it["id"].asString == "chat-1" }.getAsJsonArray("messages").last().asJsonObject

    private fun file(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name)

    @Test
    fun memberSendsAPhotoFromTheGalleryAndOpensIt() {
        signInToChat()
        val png = file("squat.png").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
        pickInChat(png)
        assertTrue(app.run("wait 1000").contains("Send this photo?"))
        app.run("tap OK", "wait 2000")
        val sent = lastMessage()
        assertEquals(2, sent["typeId"].asInt)
        assertEquals(64, sent["body"].asJsonObject["imageWidth"].asInt) // the uploaded JPEG, as the stand-in read it
        val photo = app.run("tap photo_view", "wait 1500") // the sent photo, the newest row: it opens once it has loaded
        assertTrue(photo, photo.startsWith("[ChatPhotoActivity]") && photo.contains("#photoView"))
    }

    @Test
    fun memberSendsAVideoFromTheGallery() {
        signInToChat()
        pickInChat(file("squat.mp4").also { it.writeBytes(ByteArray(4096) { i -> i.toByte() }) })
        val chat = app.run("wait 3000")
        val sent = lastMessage()
        assertEquals(7, sent["typeId"].asInt)
        assertTrue(sent.toString(), sent["body"].asJsonObject["videoUrl"].asString.endsWith(".mp4"))
        assertTrue(chat, chat.contains("#time \"00:00\""))
    }
}

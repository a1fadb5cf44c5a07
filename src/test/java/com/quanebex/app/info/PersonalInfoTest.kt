/*
 * Works on More › Personal information for the seeded member, whose server user has id 1001. One
 * test changes several fields, saves, and reopens the screen to find them. Another empties the
 * weight and expects a refusal. A third uploads a generated 64×48 PNG as the photo and reads it
 * back from the server, and the last deletes the account. user() re-reads the snapshot each time
 * and returns null once that user is gone, which is what the delete test relies on.
 */
package com.quanebex.app.info

import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** More → Personal information: edit and save, a new photo, and deleting the account. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PersonalInfoTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun personalInfo(): String {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap More")
        return app.run("tap Personal information")
    }

    private fun user() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("users")
            .map { it.asJsonObject }.firstOrNull { it["id"].asInt == 1001 }

    @Test
    fun savedChangesShowOnTheNextVisit() {
        personalInfo()
        // The last choices made, Centimeters and Male, are the ones the reopened screen must show.
        app.run("tap time_zone_button", "tap Eastern Time", "tap Inches", "tap Centimeters", "type edit_metric_height 172",
                "tap Female", "tap Male", "type edit_last_name Moss", "tap doneMenu")
        // The More list's first row (the toolbar still reads "Personal information").
        val screen = app.run("tap title")
        // the zone's offset now: -0400 in summer, -0500 in winter
        val offset = ZonedDateTime.now(ZoneId.of("America/New_York")).format(DateTimeFormatter.ofPattern("xx"))
        // The time-zone label carries the current offset, so its expected text is built at run
        // time rather than fixed.
        listOf("#edit_last_name edit \"Moss\"", "\"Male\"", "#edit_metric_height edit \"172\"", "\"Eastern Time $offset\"", "\"Centimeters\"")
                .forEach { assertTrue(screen, screen.contains(it)) }
        // Besides the screen, the saved zone must reach the user record on the server as its zone
        // id.
        assertEquals("America/New_York", user()!!["timezone"].asString)
    }

    @Test
    fun emptyWeightIsRefused() {
        personalInfo()
        val screen = app.run("type edit_metric_weight ", "tap doneMenu")
        assertTrue(screen, screen.contains("#textinput_error \"Please check: Enter your weight") && screen.contains("#doneMenu"))
    }

    @Test
    fun newPhotoIsUploaded() {
        personalInfo()
        val png = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png)
        app.run("tap profile_image", "tap buttonChooseFromGallery", "pick ${png.path}", "wait 1000")
        // The avatar is fetched over HTTP from the server's base URL. A width of 64 matches the
        // generated image, so the picked file itself was uploaded.
        val avatar = ImageIO.read(URL(app.server().baseUrl() + "api/v6/users/1001/avatar"))
        assertEquals(64, avatar.width)
    }

    @Test
    fun deletingTheAccountSignsOut() {
        personalInfo()
        val screen = app.run("tap Delete account", "tap Delete", "wait 1000")
        assertTrue(screen, screen.startsWith("[LoginActivity]") && screen.contains("\"Welcome\""))
        assertEquals(null, user())
    }
}

/*
 * Sends support tickets, signed in with an attached photo and signed out with a typed e-mail, then
 * checks the About screen's developer entry, licences, terms and database dump. Tickets are
 * checked through lastTicket, which reads the newest entry of the journal's supportTickets array
 * from a fresh snapshot. The dump check relies on Robolectric's shadow toast rather than the
 * screen text.
 */
package com.quanebex.app.info

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import start.DeviceRunner
import start.Start

/** Support tickets (signed in with a photo, and signed out), and the About screen. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SupportAndAboutTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun more(): String {
        app.run("open", "wait 1500")
        return app.signIn("member@gym.example", "Member123!", "tap skip", "tap More")
    }

    /**
     * The cast fails if the newest entry is not an object. Each call parses a new snapshot, so the
     * two calls in the signed-out test read the same ticket.
     */
    private fun lastTicket() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonObject("journal")
            .getAsJsonArray("supportTickets").last() as JsonObject

    @Test
    fun signedInTicketCarriesThePhotoAndTheLogs() {
        more()
        val png = File.createTempFile("visits", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png)
        // The photo is attached through the gallery chooser before the subject and message are
        // typed.
        app.run("tap Support", "tap contactSupport", "tap attach_photo", "tap buttonChooseFromGallery", "pick ${png.path}")
        val screen = app.run("type app_feedback_subject App question", "type app_feedback_message Visits are missing",
                "tap anytime_review_submit_menu_review", "wait 1000")
        assertTrue(screen, screen.startsWith("[NavigationActivity]"))
        val ticket = lastTicket()
        assertEquals(1001, ticket["signedInUser"].asInt)
        assertEquals("App question", ticket["summary"].asString)
        // Two attachments are expected: the picked photo and, as the test name says, the logs.
        assertEquals(2, ticket.getAsJsonArray("attachments").size())
    }

    @Test
    fun signedOutTicketNeedsAValidEmail() {
        // Signed out, support is reached from Sign in through its feedback button. "nobody@" is
        // typed to trip the e-mail check.
        app.run("open", "wait 1500", "tap Sign in", "tap feedback_button", "tap contactSupport",
                "type app_feedback_subject Cannot sign in", "type app_feedback_message My password fails", "type app_feedback_email nobody@")
        val refused = app.run("tap anytime_review_submit_menu_review")
        assertTrue(refused, refused.contains("Please enter a valid email address"))
        val screen = app.run("tap OK", "type app_feedback_email nobody@example.com", "tap anytime_review_submit_menu_review", "wait 1000")
        assertTrue(screen, screen.startsWith("[LoginActivity]"))
        // A signed-out ticket must record signedInUser as JSON null. A missing key would make
        // isJsonNull throw instead.
        assertTrue(lastTicket()["signedInUser"].isJsonNull)
        assertEquals("nobody@example.com", lastTicket()["email"].asString)
    }

    @Test
    fun versionTapsAndPasswordOpenTheDeveloperScreen() {
        more()
        // Four taps on the version number bring up the password prompt, whose field is addressed
        // as null.
        app.run("tap About", "taps 4 version_view")
        val screen = app.run("type null <developer-password>", "tap OK")
        assertTrue(screen, screen.startsWith("[DeveloperActivity]"))
    }

    @Test
    fun aboutOpensTheLicencesAndTheTerms() {
        more()
        val licences = app.run("tap skipButton", "tap About", "tap Open source licenses")
        assertTrue(licences, licences.contains("#line1 \"Retrofit\"") && licences.contains("\"Apache 2.0 License\""))
        val terms = app.run("back", "tap Terms of Use")
        assertTrue(terms, terms.startsWith("[WebViewActivity]") && terms.contains("\"Terms of Use\""))
    }

    @Test
    fun termsPageGoesUpToAbout() {
        more()
        app.run("tap About", "tap Terms of Use")
        val about = app.run("tap Navigate up")
        assertTrue(about, about.startsWith("[NavigationActivity]") && about.contains("#eula_button"))
    }

    @Test
    fun databaseIsDumped() {
        more()
        app.run("tap About", "tap dump_button")
        // The toast carries the dump file's path after "Success: ". That file must exist and hold
        // at least one byte.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Success: ") &&
                File(ShadowToast.getTextOfLatestToast().removePrefix("Success: ")).length() > 0)
    }
}

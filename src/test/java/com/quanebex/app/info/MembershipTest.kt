/*
 * Opens More › Membership as the seeded member. It checks the agreement summary, the agreement
 * history and document, the billing contacts and the contact-information form. Results are read
 * both from the screen and from the server snapshot. snapshot() parses the snapshot afresh on
 * every call, so it reflects writes made by the taps before it. The two contact tests follow the
 * save path: a valid edit reaches the member's address on the server, while an empty city is
 * stopped on the form and the seeded city stays.
 */
package com.quanebex.app.info

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** More → Membership: agreement information, its history and documents, billing and contact information. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MembershipTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun membership(): String {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap More")
        return app.run("tap Membership")
    }

    private fun snapshot() = JsonParser.parseString(app.server().snapshot()).asJsonObject

    private fun assertShows(screen: String, vararg texts: String) = texts.forEach { assertTrue(screen, screen.contains(it)) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start draws each screen it prints
    fun agreementDocumentIsEmailed() {
        // the agreement runs from 400 days back to 330 days ahead (the seed's dates, UTC)
        val date = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)
        // The term is built as the screen prints it: full month names, with thin spaces around an
        // en dash. Both ends use today's UTC date, so they agree with the seed's UTC dates even
        // when the local date differs.
        val term = "\"${LocalDate.now(ZoneOffset.UTC).minusDays(400).format(date)}\u2009–\u2009${LocalDate.now(ZoneOffset.UTC).plusDays(330).format(date)}\""
        assertShows(membership(), "\"Home club\"", "\"Gym Downtown, MN\"", term, "\"Key fob: 100001\"")
        assertShows(app.run("tap agreement_view"), "\"Active agreements\"", "\"Past agreements\"", "\"Trial membership\"")
        assertShows(app.run("tap New agreement"), "#menu_item_print_document \"Print\"")
        app.show("document") // looked at a while before Email, as the start prints it after each command
        app.run("wait 2000")
        app.show("document")
        assertShows(app.run("tap menu_item_email_document"), "\"A confirmation was sent to member@gym.example.\"")
        val email = snapshot().getAsJsonObject("journal").getAsJsonArray("emails").last().asJsonObject
        // The e-mail journal entry must name document 8001, the one opened from the New agreement
        // row.
        assertEquals(8001, email["documentId"].asInt)
    }

    @Test
    fun billingInfoTellsHowToReachBilling() {
        membership()
        assertShows(app.run("tap Billing information"), "#phone_billing_info button \"1-800-555-0150\"", "#email_billing_info button \"billing@gym.example\"")
    }

    @Test
    fun contactInfoChangesAreSaved() {
        membership()
        app.run("tap Contact information", "type address1_input 9 Oak Ave", "type city_input St Paul", "tap submit")
        assertShows(app.run("tap Contact information"), "#address1_input edit \"9 Oak Ave\"", "#city_input edit \"St Paul\"")
        // Casting with the JsonObject class turns each element into an object. first throws if
        // member 5001 is missing.
        val member = snapshot().getAsJsonArray("members").map(JsonObject::class.java::cast).first { it["membershipId"].asInt == 5001 }
        assertEquals("St Paul", member.getAsJsonObject("address")["city"].asString)
    }

    @Test
    fun emptyCityIsNotSent() {
        membership()
        // The type command has no text after the field id, so the city is left empty when Submit
        // is tapped.
        val screen = app.run("tap Contact information", "type city_input ", "tap submit")
        assertShows(screen, "#textinput_error \"City is required\"")
        // Still being on the Contact information form with its Submit button shows that the
        // refusal kept the form open.
        assertTrue(screen, screen.startsWith("[NavigationActivity]") && screen.contains("\"Contact information\"") && screen.contains("#submit \"Submit\""))
        val member = snapshot().getAsJsonArray("members").map(JsonObject::class.java::cast).first { it["membershipId"].asInt == 5001 }
        // The server still holds the seeded city, so the empty value never reached it.
        assertEquals("Minneapolis", member.getAsJsonObject("address")["city"].asString)
    }
}

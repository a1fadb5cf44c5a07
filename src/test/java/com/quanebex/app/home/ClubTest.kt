/*
 * Drives the app through scripted taps and typing on a session built from the seed file, and
 * checks both the printed screen text and the server's journal. The free-pass test stays signed
 * out and starts on the Welcome locator. The other three sign in as the international member
 * first. Each app.run returns the resulting screen as a string, so the checks are substring
 * matches on quoted texts and #id prefixes. journal reads from the server snapshot, so it must be
 * called after the action that records the entry.
 */
package com.quanebex.app.home

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** A free pass, club feedback, the club's reservations site and find a coach, from the launcher. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ClubTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own session from the
     * same seed file.
     */
    private val app = Start.session("stubs/backend/seed.json")

    /**
     * The whole screen is the failure message, so a missing text prints everything that was shown.
     */
    private fun assertShows(screen: String, vararg texts: String) = texts.forEach { assertTrue(screen, screen.contains(it)) }

    private fun signIn(email: String, password: String): String {
        app.run("open", "wait 1500")
        return app.signIn(email, password, "tap skip")
    }

    /**
     * Only the newest entry of the named array is read. An empty array makes last() throw, so the
     * tap that records the entry must come first.
     */
    private fun journal(kind: String): JsonObject =
        JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonObject("journal").getAsJsonArray(kind).last().asJsonObject

    @Test
    fun prospectRequestsAFreePass() {
        app.run("open", "wait 1500", "tap findGymView", "tap state_spinner", "tap Minnesota", "tap Gym Downtown", "tap Minneapolis")
        // Saving the empty form first must list both the first-name and ZIP errors, before any
        // valid input is typed.
        assertShows(app.run("tap free_pass_button", "tap Save"), "\"Enter your first name\"", "\"ZIP code is required\"")
        val sent = app.run("type first_name_input Pat", "type last_name_input Prospect", "type email_input pat@example.com",
                "type phone_input 612-555-0177", "type street1_input 1 Oak St", "type city_input Minneapolis", "type zip_input 55401", "tap Save")
        assertShows(sent, "\"Pass requested\"")
        // The recorded pass ties the typed e-mail to the club picked through the state spinner,
        // Gym Downtown.
        val pass = journal("freePasses")
        assertEquals("pat@example.com", pass["email"].asString)
        assertEquals("Gym Downtown", pass["club"].asString)
    }

    @Test
    fun memberAbroadSendsFeedbackToThePickedClub() {
        signIn("intl@gym.example", "Intl123!")
        app.run("tap More", "tap Support", "tap gymFeedback", "tap state_container")
        // Scotland alone is refused with a location prompt, so the test taps OK and reopens the
        // picker to choose England, whose club fills text1.
        assertShows(app.run("tap Scotland", "tap Send"), "Please choose a location.")
        app.run("tap OK", "tap state_container")
        assertShows(app.run("tap England"), "#text1 \"Gym Soho\"")
        assertShows(app.run("type comments_input The showers are cold.", "tap Send"), "\"Thank you for your feedback.\"")
        val feedback = journal("clubFeedback")
        assertEquals("Gym Soho", feedback["club"].asString)
        assertEquals("The showers are cold.", feedback["message"].asString)
    }

    @Test
    fun clubReservationOpensTheReservationsSite() {
        signIn("intl@gym.example", "Intl123!")
        app.run("tap More", "tap My Schedule")
        val out = app.printed("tap Squat rack")
        assertTrue(out, out.contains("leaves the app: Intent { act=android.intent.action.VIEW dat=https://memberauth.gym.example/"))
    }

    @Test
    fun memberWithoutCoachIsToldToFindOne() {
        signIn("intl@gym.example", "Intl123!")
        assertShows(app.run("tap Coaching"), "\"Find a coach\"", "\"No coach assigned\"")
    }
}

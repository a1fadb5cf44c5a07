/*
 * Signs in as the seeded member and works with that member's booked appointment: opening its
 * details, finding it in My schedule, cancelling it, and handing it to a calendar app. The session
 * is a field, and JUnit makes a new instance for each test, so each test gets its own seeded
 * session; signIn must run first in each one. state parses a fresh snapshot on every call and
 * returns the row with the given id from the named array.
 */
package com.quanebex.app.schedule

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Appointments: the member's next booked session, opened from the home screen into its details. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppointmentTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun signIn() {
        app.run("open", "wait 1500")
        app.signIn("member@gym.example", "Member123!", "tap skip")
    }

    /**
     * Ids are compared as strings, so numeric ids such as 1001 match "1001"; first throws when no
     * row has the id.
     */
    private fun state(key: String, id: String): JsonObject = JsonParser.parseString(app.server().snapshot()).asJsonObject
        .getAsJsonArray(key).map { it.asJsonObject }.first { it.get("id").asString == id }

    @Test
    fun nextAppointmentOpensItsDetails() {
        signIn()
        val screen = app.run("tap Virtual Core Blast")
        val details = screen.substringAfter("--- over it:")
        // seeded tomorrow at 12:00 UTC, the morning of that day at the club
        val day = LocalDate.now(ZoneOffset.UTC).plusDays(1).format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US))
        // The cancel button is part of the expected details, so the appointment must still be
        // cancellable when opened.
        listOf("\"Virtual Core Blast\"", day, "(30 min)", "With Casey C.", "Add to calendar", "#cancel_button button")
            .forEach { assertTrue(screen, details.contains(it)) }
    }

    @Test
    fun myScheduleListsTheBookedSessions() {
        signIn()
        val screen = app.run("tap More", "tap item_my_schedule")
        listOf("Upcoming appointments", "#menuBook \"Book\"", "Virtual Core Blast").forEach { assertTrue(screen, screen.contains(it)) }
    }

    @Test
    fun cancellingFreesTheSeatAndReturnsTheCredit() {
        signIn()
        app.run("tap Virtual Core Blast", "tap cancel_button")
        // Only the layer drawn over the screen after the confirmation is kept for the checks
        // below.
        val screen = app.run("tap Yes, change").substringAfter("--- over it:")
        assertTrue(screen, screen.contains("#appointment_status \"Cancelled\""))
        assertFalse(screen, screen.contains("#cancel_button"))
        // The server stores "Canceled" while the screen shows "Cancelled", so the two checks use
        // different spellings.
        assertEquals("Canceled", state("appointments", "appt-1").get("status").asString)
        // Cancelling must also remove member 1001 from the session's attendee list, which frees
        // the seat.
        assertFalse(state("groupSessions", "gs-105").getAsJsonArray("attendees").any { it.asInt == 1001 })
        val credits = state("users", "1001").getAsJsonArray("inventory").map { it.asJsonObject }.first { it.get("inventoryTypeId").asString == "inv-gt" }
        // The count the test expects for the member's inv-gt inventory after the credit comes back
        // is 6.
        assertEquals(6, credits.get("count").asInt)
    }

    @Test
    fun addToCalendarHandsTheSessionToTheCalendarApp() {
        signIn()
        app.run("tap Virtual Core Blast")
        // The start follows each started activity; one outside the app is reported on its output.
        val out = app.printed("tap add_to_calendar")
        // The calendar hand-off is an INSERT intent on a calendar content URI, reported as leaving
        // the app.
        assertTrue(out, out.contains("(leaves the app: Intent { act=android.intent.action.INSERT dat=content://com.android.calendar/"))
    }
}

/*
 * Books training from the Book entry in My schedule: a group class paid with a credit, and
 * personal training with a trainer at a free time. It then checks the spot and session counts and
 * that the booking shows under Upcoming appointments. book opens the app, signs in the member,
 * closes the prompts, and returns the session together with the training choice screen. It takes a
 * seed path, so the personal-training tests can pass a temp copy with the trainer's work days and
 * hours rewritten. The number of Back presses in each test matches how many screens that flow
 * pushes.
 */
package com.quanebex.app.schedule

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Booking from My schedule's "Book": the choice of training, a group class, personal training. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the session rows' status icons are drawn from text
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BookingTest {
    private fun book(seed: String = "stubs/backend/seed.json"): Pair<Start, String> {
        val app = Start.session(seed)
        app.run("open", "wait 1500")
        // the digital key popup after sign-in is closed first, so Back goes to the screens under it
        app.signIn("member@gym.example", "Member123!", "tap skip", "tap skipButton")
        // Both the session and the first screen are returned, so callers can check the screen and
        // keep tapping.
        return app to app.run("tap More", "tap item_my_schedule", "tap menuBook")
    }

    /**
     * Each text is asserted on its own, and a failure prints the whole screen as its message.
     */
    private fun assertShows(screen: String, vararg texts: String) = texts.forEach { assertTrue(screen, screen.contains(it)) }

    @Test
    fun groupClassBookedWithACreditShowsInMySchedule() {
        val (app, choice) = book()
        assertShows(choice, "\"Select training\"", "\"Group training\"", "\"Small group training\"", "\"Personal training\"")
        assertShows(app.run("tap Group training"), "\"Group training\"", "#title \"HIIT Bootcamp\"")
        assertShows(app.run("tap HIIT Bootcamp"), "#spots_left_text_view \"7 spots left\"", "#inventory_text_view \"5 sessions left\"", "#action_button button \"Book now\"")
        val booked = app.run("tap action_button").substringAfter("--- over it:")
        // One booking takes one spot and one credit: 7 spots left becomes 6, and 5 sessions left
        // becomes 4.
        assertShows(booked, "#result_message_view \"Booked\"", "\"6 spots left\"", "\"4 sessions left\"")
        // Three Back presses lead from the result to My schedule, where the new class must be
        // listed.
        assertShows(app.run("back", "back", "back"), "\"Upcoming appointments\"", "\"HIIT Bootcamp\"")
    }

    @Test
    fun personalTrainingBookedWithAStaffMemberAtAFreeTime() {
        // Pat works only on the day after tomorrow, so his first free time is past the two-hour booking cutoff at any time of day
        val day = LocalDate.now(ZoneId.of("America/Chicago")).plusDays(2).dayOfWeek.value
        // The edited seed goes to a temp file that is deleted when the JVM exits, so the shared
        // seed file stays unchanged and book receives only its path.
        val (app, _) = book(File.createTempFile("seed", ".json").apply {
            deleteOnExit()
            val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
            // add on the staff object replaces any workDays already in the seed with this single
            // day; first throws if the trainer account is missing.
            seed.getAsJsonArray("users").map { it.asJsonObject }.first { it["username"].asString == "trainer@gym.example" }
                .getAsJsonObject("staff").add("workDays", JsonArray().apply { add(day) })
            writeText(seed.toString())
        }.path)
        assertShows(app.run("tap Personal training"), "\"Select trainer\"", "\"Pat Trainer\"")
        assertShows(app.run("tap Pat Trainer"), "\"Pat T.\"", "#time \"10:00")
        // Before booking, the personal-training inventory shows 3 sessions left.
        assertShows(app.run("tap 10:00"), "#trainer_name \"Trainer: Pat T.\"", "#inventory_text \"3 sessions left\"", "#action button \"Book\"")
        val booked = app.run("tap action").substringAfter("--- over it:")
        // Booking uses one personal-training credit, so 3 becomes 2.
        assertShows(booked, "\"Personal Training\"", "#result_message", "\"2 sessions left\"")
        // Four Back presses are needed here, one more than for a group class, because the trainer
        // list adds a screen.
        assertShows(app.run("back", "back", "back", "back"), "\"Upcoming appointments\"", "\"Personal Training\"")
    }

    @Test
    fun personalTrainingOfferedOverThreeShortSlotsInARow() {
        // Pat has three 20-minute slots in a row the day after tomorrow; together they cover the 60-minute session
        val day = LocalDate.now(ZoneId.of("America/Chicago")).plusDays(2).dayOfWeek.value
        val (app, _) = book(File.createTempFile("seed", ".json").apply {
            deleteOnExit()
            val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
            val staff = seed.getAsJsonArray("users").map { it.asJsonObject }.first { it["username"].asString == "trainer@gym.example" }.getAsJsonObject("staff")
            staff.add("workDays", JsonArray().apply { add(day) })
            // Three 20-minute slots at 10:00, 10:20 and 10:40 together cover 10:00 to 11:00,
            // exactly one 60-minute session.
            staff.add("workHours", JsonArray().apply { add("10:00"); add("10:20"); add("10:40") })
            staff.addProperty("slotMinutes", 20)
            writeText(seed.toString())
        }.path)
        app.run("tap Personal training")
        // To pass, the test needs 10:00 to be offered as a start time, which depends on the three
        // short slots being joined into one session.
        assertShows(app.run("tap Pat Trainer"), "\"Pat T.\"", "#time \"10:00")
    }

    @Test
    fun backFromATrainersTimesShowsTheTrainersAgain() {
        val (app, _) = book()
        app.run("tap Personal training", "tap Pat Trainer")
        // Back from the trainer's times must show the trainer list again, not the training choice.
        assertShows(app.run("back"), "\"Select trainer\"", "#name \"Pat Trainer\"")
    }
}

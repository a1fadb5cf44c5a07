/*
 * Tests goals and stats for a member and for a coach. goals() signs in as the member and opens the
 * goals screen. member() and benchPress() read the member's record and goal 6102 from a fresh
 * server snapshot, so each assertion sees what the server saved. Dates are built from today in
 * UTC, the zone in which the test expects the server's record dates.
 */
package com.quanebex.app.health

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

/** Goals and stats (JOBS §12): the overview, an automated goal, logging, editing and the history of a measurement goal, clients' progress. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoalsTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun goals(): String {
        app.run("open", "wait 1500")
        return app.signIn("member@gym.example", "Member123!",
            "tap skip", "tap More", "tap item_goals", "wait 2000")
    }

    /**
     * Parses the whole snapshot on every call; first throws if user 1001 is missing.
     */
    private fun member() = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("users")
            .map { it.asJsonObject }.first { it["id"].asInt == 1001 }

    private fun benchPress() = member().getAsJsonObject("goals").getAsJsonArray("measurementGoals")
            .map { it.asJsonObject }.first { it["id"].asInt == 6102 }

    @Test
    fun overviewShowsAutomatedAndMeasurementGoals() {
        val screen = goals()
        // 45 of 60 is the bench-press goal's value against its target before anything is logged.
        listOf("Automated goals", "Weekly", "Manual goals", "Bench press", "45 of 60", "Body weight").forEach { assertTrue(screen, screen.contains(it)) }
    }

    @Test
    fun increaseLogsTodaysValueOnTheServer() {
        goals()
        // One tap adds one to the value, so 45 becomes 46, and the server appends a history entry
        // dated today.
        val screen = app.run("tap increase_button", "wait 1000")
        assertTrue(screen, screen.contains("46 of 60") && screen.contains("Measured Today"))
        // last() expects the new record to be appended at the end of the history array.
        val newest = benchPress().getAsJsonArray("history").last() as JsonObject
        assertEquals(46.0, newest["value"].asDouble, 0.0)
        assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), newest["recordDate"].asString)
    }

    @Test
    fun emptyGoalNameShowsTheFormsOwnMessage() {
        goals()
        app.run("tap Bench press")
        // Typing just a space into the name is refused by the form before anything is sent.
        val screen = app.run("type goal_name_value ", "tap action_save")
        assertTrue(screen, screen.contains("Enter a goal name"))
        // The stored name is unchanged, so the refused save never reached the server.
        assertEquals("Bench press", benchPress()["name"].asString)
    }

    @Test
    fun automatedGoalEditSavesTheNewTarget() {
        goals()
        // + raises the weekly target by one, so the saved goal reads 3 visits done of 4.
        val screen = app.run("tap Weekly", "wait 1000", "tap +", "tap menu_save", "wait 1500")
        // the overview shows the goal as the server has it after the save
        assertTrue(screen, screen.contains("#progress_text_view \"3 / 4\""))
        assertEquals(4.0, member().getAsJsonObject("autoGoalValues")["gymVisits"].asDouble, 0.0)
    }

    @Test
    fun coachSeesClientsProgressOnAGoal() {
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip", "tap Coach")
        // stepsTakenItem on the coach dashboard opens that goal's client buckets.
        val screen = app.run("tap stepsTakenItem", "wait 1500")
        // the goal's own buckets, one client each, in place of the dashboard
        assertTrue(screen, !screen.contains("All clients") && screen.contains("#title \"Almost there\"\n  #description \"1 client\""))
    }

    @Test
    fun historyListsTheGoalsRecords() {
        goals()
        val screen = app.run("tap Bench press", "tap goal_history_view", "wait 1000")
        // the seed's records, newest first: 45 four days back, 40 twenty days back
        val day = { back: Long -> LocalDate.now(ZoneOffset.UTC).minusDays(back).format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)) }
        assertTrue(screen, screen.contains("#date_text_view \"${day(4)}\"\n  #value_text_view \"45\"\n  #date_text_view \"${day(20)}\"\n  #value_text_view \"40\""))
    }

    @Test
    fun fitbitGoalsShowTheServersMetersJoulesAndSecondsInTheUsersUnits() {
        goals()
        // Tapping accept_button brings up the Fitbit goals that are checked below.
        val screen = app.run("tap accept_button", "wait 2000")
        // the week's 31,000 m of 40,000 m in miles; today's 1,080 s of 1,800 s in minutes, 1,255,200 J of 2,092,000 J in calories
        assertTrue(screen, listOf("19.3 / 24.9", "18 / 30", "300 / 500").all { screen.contains("#progress_text_view \"$it\"") })
    }
}

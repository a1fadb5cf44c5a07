/*
 * Drives the app through its Workouts tab against a stub backend whose seed turns off the
 * coachWorkouts and enableAIGeneratedWorkouts settings. Each test checks the screen text that
 * app.run returns, which lists elements as "#id \"text\"", and some also check the stub server's
 * stored state. workouts() opens the app and signs in down to the Workouts tab. member() reads the
 * seeded member's record from the server snapshot, so a finished workout can be looked for in that
 * record's queue and history arrays.
 */
package com.quanebex.app.workouts

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Coach workouts on AFA v5 (the coach-workouts and AI flags off): the Go player, postpone, history. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CoachWorkoutTest {
    /**
     * The session reads a temporary copy of the shared seed with the two settings overridden, so
     * stubs/backend/seed.json is only read and other test classes still get its own settings.
     */
    private val app = Start.session(File.createTempFile("seed", ".json").apply {
        deleteOnExit()
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // The seed must already hold a settings object, since getAsJsonObject gives null for a
        // missing key and addProperty would then fail.
        seed.getAsJsonObject("settings").apply { addProperty("coachWorkouts", false); addProperty("enableAIGeneratedWorkouts", false) }
        writeText(seed.toString())
    }.path)

    /**
     * Opening needs the 1500 ms wait before sign-in can run; the screen dump after the final wait
     * is returned, though the tests here ignore it.
     */
    private fun workouts(email: String, password: String): String {
        app.run("open", "wait 1500")
        return app.signIn(email, password, "tap skip", "tap Workouts", "wait 1500")
    }

    /**
     * Parses the whole snapshot again on each call, so every call sees the server's state at that
     * moment; first throws if no user has the member's username.
     */
    private fun member(): JsonObject = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("users")
        .map { it.asJsonObject }.first { it["username"].asString == "member@gym.example" }

    @Test
    fun completingTheGoWorkoutMovesItFromTheQueueToHistory() {
        workouts("member@gym.example", "Member123!")
        val preview = app.run("tap Full Body Starter", "wait 1500")
        listOf("\"Circuit × 3\"", "#instructions \"3 sets 12 reps\"", "#instructions \"3 sets 8 reps each side\"").forEach { assertTrue(preview, preview.contains(it)) }
        val player = app.run("tap startWorkoutButton")
        assertTrue(player, player.contains("#exerciseTitle \"Jumping Jacks\""))
        // Ten taps here and the one below make eleven; the test expects the eleventh to end the
        // workout and show the encouragement.
        repeat(10) { app.run("tap Complete exercise") }
        val done = app.run("tap Complete exercise")
        assertTrue(done, done.contains("#encouragement \"Great job, Mia!\""))
        // Workout 4101 must be gone from the member's queue and present in history; each check
        // reads its own fresh snapshot.
        assertFalse(member().getAsJsonArray("queue").any { it.asJsonObject["id"].asInt == 4101 })
        assertTrue(member().getAsJsonArray("history").any { it.asJsonObject["id"].asInt == 4101 })
    }

    @Test
    fun theGoWorkoutReadsStartUntilItIsCompleted() {
        workouts("member@gym.example", "Member123!")
        val fresh = app.run("tap Full Body Starter", "wait 1500")
        assertTrue(fresh, fresh.contains("#startWorkoutButton button \"Start workout\""))
        // After one completed exercise and navigating back, the button still reads Start workout,
        // so a partly done workout keeps that label.
        val started = app.run("tap startWorkoutButton", "tap Complete exercise", "wait 1000", "tap Navigate up", "wait 1000")
        assertTrue(started, started.contains("#startWorkoutButton button \"Start workout\""))
    }

    @Test
    fun notTodayMovesTheWorkoutToUpcoming() {
        workouts("member@gym.example", "Member123!")
        val screen = app.run("tap Not today", "wait 1000")
        // Today with Core & Cardio must come before Upcoming with Full Body Starter; [\s\S]* lets
        // any text, newlines included, lie between the two sections.
        assertTrue(screen, Regex("#header \"Today\"\\s+#workout_title \"Core & Cardio\"[\\s\\S]*#header \"Upcoming\"\\s+#workout_title \"Full Body Starter\"").containsMatchIn(screen))
    }

    @Test
    fun emptyHistoryShowsItsTitle() {
        // The client account is the one expected to have no completed workouts in the seed.
        workouts("client@gym.example", "Client123!")
        val screen = app.run("tap Workout history", "wait 1000")
        assertTrue(screen, screen.contains("\"No completed workouts yet\""))
    }
}

/*
 * Signs seeded users into the app with the unchanged seed and checks the Workouts tab's screen
 * dump. The member sees the Upcoming and History overview, and that member's coach-queued workout
 * opens in the AI player with the coach's note. The client account sees AI workouts scheduled by
 * day. workoutsTab() gives each test a fresh session that is signed in but not yet on the tab, so
 * each test taps Workouts itself. The coach test also searches the server's raw snapshot for the
 * source recorded when the player starts.
 */
package com.quanebex.app.workouts

import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The Workouts tab: its Upcoming / History overview and the AI member's upcoming workouts. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WorkoutsTabTest {
    /**
     * Each call builds a new session from the shared seed and returns it for the test's further
     * steps.
     */
    private fun workoutsTab(email: String, password: String): Start {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.signIn(email, password, "tap skip")
        return app
    }

    @Test
    fun workoutsTabShowsUpcomingAndHistoryTabs() {
        val screen = workoutsTab("member@gym.example", "Member123!").run("tap Workouts", "wait 1500")
        listOf("\"Workouts\"", "\"Upcoming workouts\"", "\"Workout history\"").forEach { assertTrue(screen, screen.contains(it)) }
    }

    @Test
    fun aiMemberSeesScheduledWorkoutsAndPreviewsOne() {
        val app = workoutsTab("client@gym.example", "Client123!")
        val upcoming = app.run("tap Workouts", "wait 1500")
        // the second workout is scheduled the day after tomorrow, under that day's name
        val day = LocalDate.now(ZoneOffset.UTC).plusDays(2).dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
        // The expected header is the UTC date two days ahead, named in US English; a run on a
        // Monday in UTC expects "Wednesday".
        assertTrue(upcoming, upcoming.contains("#workout_title \"AI Strength Builder\"") && upcoming.contains("#header \"$day\""))
        // Takes the text after that day's header, then after its next workout_title, so the first
        // workout listed under that day must be AI Cardio Burn.
        assertTrue(upcoming, upcoming.substringAfter("#header \"$day\"").substringAfter("#workout_title ").startsWith("\"AI Cardio Burn\""))
        // The preview checks show this tap is expected to open AI Strength Builder, the first
        // workout listed.
        val preview = app.run("tap workout_start", "wait 1500")
        listOf("#subtitle \"AI Strength Builder\"", "Jumping Jacks", "Goblet Squat", "#aiWorkoutPerformedPlay button \"Play\"").forEach { assertTrue(preview, preview.contains(it)) }
    }

    @Test
    fun coachQueuedWorkoutStartsInTheAiPlayerWithTheCoachsNote() {
        val app = workoutsTab("member@gym.example", "Member123!")
        val upcoming = app.run("tap Workouts", "wait 1500")
        // The coach-queued workout is expected under an Upcoming header.
        assertTrue(upcoming, upcoming.contains("#header \"Upcoming\"") && upcoming.contains("#workout_title \"Full Body Starter\""))
        val player = app.run("tap workout_start", "wait 1500")
        listOf("#subtitle \"Full Body Starter\"", "#exerciseInfo \"10 reps\"", "#message \"Easy pace on the first round\"").forEach { assertTrue(player, player.contains(it)) }
        // Matches the raw snapshot JSON, allowing whitespace around the colon, for a source value
        // of Queue.
        assertTrue(Regex("\"source\"\\s*:\\s*\"Queue\"").containsMatchIn(app.server().snapshot()))
    }
}

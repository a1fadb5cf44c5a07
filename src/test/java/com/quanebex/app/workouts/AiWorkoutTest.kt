/*
 * Plays an AI workout as the client account and checks the player, the set editor, stopping,
 * finishing and rating, and the server's record of the workout. The session is a field built for
 * each test instance, and each test opens the app, signs in and goes to Workouts itself. After the
 * workout is stopped or finished, the server snapshot must hold exactly one aiHistory entry for
 * the client, marked Completed. The history screen or the Workouts tab then confirms what the user
 * sees.
 */
package com.quanebex.app.workouts

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** AI workouts (client@gym.example has the AI program): play a set, edit sets, stop, then review it in history. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AiWorkoutTest {
    private val app = Start.session("stubs/backend/seed.json")

    @Test
    fun playedSetIsKeptWhenTheWorkoutIsStoppedAndShowsInHistory() {
        app.run("open", "wait 1500")
        app.signIn("client@gym.example", "Client123!", "tap skip", "tap Workouts", "wait 1500")
        // The OK tap answers the dialog that appears on the first start of the workout.
        val preview = app.run("tap workout_start", "wait 1500", "tap OK")
        // The preview must show a 60-second set and a set of 10 reps at 9.0 kg, with sets numbered
        // from 1.
        listOf("#exerciseInfo \"60 s\"", "#exerciseInfo \"10 reps, 9.0 kg\"", "#exercise_set_name \"Set\"\n  #exercise_set_number \"1\"").forEach { assertTrue(preview, preview.contains(it)) }
        val edit = app.run("tap exerciseEdit")
        assertTrue(edit, edit.contains("#exercise_set_type \"Time (seconds)\"") && edit.contains("#exercise_value \"60\""))
        // Back leaves the editor before Play, so the player starts from the preview.
        val resting = app.run("back", "tap aiWorkoutPerformedPlay")
        assertTrue(resting, resting.contains("#exercise_set_name \"REST\"") && resting.contains("#aiWorkoutPerformedPause button \"Pause\""))
        val working = app.run("tap REST", "tap Start")
        assertTrue(working, working.contains("#exercise_set_name \"WORK\""))
        // The workout is stopped by pausing and then closing; the wait lets the Workouts tab
        // reload.
        val upcoming = app.run("tap exercise_set_name", "tap aiWorkoutPerformedPause", "tap aiWorkoutPerformedClose", "wait 1000")
        assertFalse(upcoming, upcoming.contains("\"AI Strength Builder\""))
        val client = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("users").map { it.asJsonObject }
            .first { it["username"].asString == "client@gym.example" }
        // single() throws unless there is exactly one entry, so stopping must record the workout
        // once and only once.
        val done = client.getAsJsonArray("aiHistory").single().asJsonObject
        assertEquals("Completed", done["response"].asString)
        // The regex allows whitespace around the colon, so it matches however the nested JSON is
        // formatted.
        assertTrue(done.toString(), Regex("\"completed\"\\s*:\\s*true").containsMatchIn(done["performedTrainingWorkout"].toString()))
        val review = app.run("tap Workout history", "wait 1000", "tap AI Strength Builder", "wait 1000")
        listOf("#workout \"AI Strength Builder\"", "#date \"Completed", "#doItAgain button \"Start workout\"").forEach { assertTrue(review, review.contains(it)) }
    }

    @Test
    fun finishingWithSkippedSetsOffersRevisitThenTheRatingIsSentAndFeedbackOffered() {
        // Eight scrolls reach the quit control at the end of the exercise list.
        val scrollDown = Array(8) { "scroll" }
        app.run("open", "wait 1500")
        app.signIn("client@gym.example", "Client123!", "tap skip", "tap skipButton", "tap Workouts", "wait 1500", "tap workout_start", "wait 1500", "tap OK")
        val revisit = app.run(*scrollDown, "tap exerciseQuit", "wait 1000")
        // No set has been played yet, so all 11 sets count as skipped.
        assertTrue(revisit, revisit.contains("#skippedSets \"You skipped 11 sets\""))
        // Fit was connected from the first start's dialog, so the player no longer offers it
        val player = app.run("tap revisitWorkout", "wait 1500")
        assertTrue(player, player.contains("#aiWorkoutPerformedPlay button \"Resume\""))
        // Tapping log before choosing stars must show the rating error instead of sending the
        // rating.
        val rating = app.run(*scrollDown, "tap exerciseQuit", "wait 1000", "tap finishWorkout", "wait 1000", "tap logWorkoutButton")
        assertTrue(rating, rating.contains("#greatJobName \"Great job, Ben!\"") && rating.contains("#ratingError \"How was your workout?\""))
        val feedback = app.run("tap starFour", "tap logWorkoutButton", "wait 1500")
        assertTrue(feedback, feedback.contains("#goToFeedback button \"Workout feedback\""))
        val client = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonArray("users").map { it.asJsonObject }
            .first { it["username"].asString == "client@gym.example" }
        val done = client.getAsJsonArray("aiHistory").single().asJsonObject
        // Pairing the two values checks the response and the four-star rating in one assertion.
        assertEquals("Completed" to 4, done["response"].asString to done["rating"].asInt)
        val survey = app.run("tap goToFeedback", "wait 500")
        assertTrue(survey, survey.startsWith("[WebViewActivity]"))
        val workouts = app.run("back", "wait 1000")
        // Back from the survey must return to Workouts, with the finished workout no longer
        // listed.
        assertTrue(workouts, workouts.contains("#workout_start button") && !workouts.contains("\"AI Strength Builder\""))
    }
}

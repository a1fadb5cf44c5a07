/*
 * Tests a member's workout preferences: the intake questionnaire for an account that has none yet,
 * and the settings screen of an account that already has them. workouts() signs in with the given
 * account and opens the Workouts tab. Each test then searches the server snapshot text for the
 * fields it saved.
 */
package com.quanebex.app.health

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Workout preferences (JOBS §11): the intake questionnaire from the Upcoming banner, and the workout settings. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WorkoutPreferencesTest {
    private val app = Start.session("stubs/backend/seed.json")

    private fun workouts(email: String, password: String): String {
        app.run("open", "wait 1500")
        return app.signIn(email, password,
            "tap skip", "tap Workouts", "wait 1500")
    }

    @Test
    fun intakeQuestionnaireSavesThePreferencesAndPlansWorkouts() {
        workouts("intake@gym.example", "Intake123!")
        // Tapping continue with nothing entered stops on the first step with the weight error.
        val empty = app.run("tap set_up_button", "wait 1000", "tap continue_button")
        assertTrue(empty, empty.contains("Enter your weight"))
        // Each picker is tapped twice and then closed with Select, keeping its preset value.
        // Monday and Thursday are the days expected back as 1 and 4.
        app.run("tap weight_input", "tap weight_input", "tap Select", "tap height_input", "tap height_input", "tap Select", "tap continue_button",
            "tap Strength", "tap Beginner", "tap Somewhere else", "tap Monday", "tap Thursday", "tap continue_button")
        val planned = app.run("tap create_my_plan", "wait 2000")
        val state = app.server().snapshot()
        // The server stores the days as strings of their weekday numbers and the experience level
        // in lower case.
        assertTrue(state, state.contains("\"workoutDays\":[\"1\",\"4\"]") && state.contains("\"experience\":\"beginner\""))
        assertTrue(planned, planned.contains("#workout_title"))
    }

    @Test
    fun settingsChangeTheGoalOnTheServer() {
        workouts("client@gym.example", "Client123!")
        val settings = app.run("tap action_profile", "wait 1500")
        assertTrue(settings, settings.contains("\"Strength\""))
        app.run("tap Strength", "tap Muscle mass", "tap action_save", "wait 1500")
        val state = app.server().snapshot()
        // The new goal is stored in lower case, as muscle mass.
        assertTrue(state, state.contains("\"goal\":\"muscle mass\""))
    }

    @Test
    fun thePlanSwitchAloneIsSaved() {
        workouts("client@gym.example", "Client123!")
        // Only the plan switch is changed before saving, so the save must send it even when
        // nothing else changed; the switch ends up stored as false.
        app.run("tap action_profile", "wait 1500", "tap generateWorkouts", "tap action_save", "wait 1500")
        val state = app.server().snapshot()
        assertTrue(state, state.contains("\"enablePlanGeneration\":false"))
    }
}

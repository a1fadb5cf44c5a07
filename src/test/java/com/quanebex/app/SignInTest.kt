/*
 * Runs the whole app on a Robolectric device runner from a seeded backend. It checks where the
 * member lands after signing in with the right password and with a wrong one. Each test reads the
 * text dump of the screen that signIn returns.
 */
package com.quanebex.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** The start: launcher, Welcome, sign in against the backend stand-in, home tabs. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInTest {
    /**
     * The dump is returned as text, and its first line names the current activity in brackets.
     */
    private fun signIn(password: String): String {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        return app.signIn("member@gym.example", password)
    }

    @Test
    fun seededMemberSignsInToTheHomeTabs() {
        val screen = signIn("Member123!")
        // The dump is also passed as the failure message, so a failing assertion prints the whole
        // screen.
        assertTrue(screen, screen.startsWith("[NavigationActivity]"))
        listOf("\"Home\"", "\"Coach\"", "\"Workouts\"", "\"More\"", "Gym Downtown").forEach { assertTrue(screen, screen.contains(it)) }
    }

    @Test
    fun wrongPasswordShowsTheAppsOwnError() {
        val screen = signIn("wrong-password")
        assertTrue(screen, screen.startsWith("[LoginActivity]"))
        // The error is a dialog over the login screen, listed in the dump after "--- over it:".
        assertTrue(screen, screen.contains("--- over it:\n  #alertTitle \"Error\"\n  #message \"Sign in failed. Please try again.\""))
    }
}

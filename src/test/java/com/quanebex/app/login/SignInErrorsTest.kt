/*
 * Signs in from the Welcome screen with seeded accounts that are in problem states, and checks the
 * dialog shown over the login screen. The reset test also reads the server's journal. Each test
 * builds a fresh session from the seed, and signIn opens the app, waits, and returns the screen
 * that sign-in leaves.
 */
package com.quanebex.app.login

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

/** Sign-in answers other than success, and the password reset, from the Welcome screen. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInErrorsTest {
    private fun signIn(app: Start, email: String, password: String): String {
        app.run("open", "wait 1500")
        return app.signIn(email, password)
    }

    @Test
    fun lockedAccountShowsTheLockedDialog() {
        val screen = signIn(Start.session("stubs/backend/seed.json"), "locked@gym.example", "Locked123!")
        // The message is searched only after the "--- over it:" marker, so it must be in the layer
        // over the login screen, not in the screen below.
        assertTrue(screen, screen.startsWith("[LoginActivity]") &&
                screen.substringAfter("--- over it:").contains("#message \"Your account is locked. Please reset your password.\""))
    }

    @Test
    fun expiredPasswordOffersTheRedirect() {
        val app = Start.session("stubs/backend/seed.json")
        val screen = signIn(app, "expired@gym.example", "Expired123!")
        assertTrue(screen, screen.startsWith("[LoginActivity]") && screen.contains("--- over it:") && screen.contains("#message \"Your password has expired.\""))
        // printed returns the output of the tap; the VIEW intent that leaves the app is reported
        // there rather than as a new screen.
        val left = app.printed("tap Change my password")
        assertTrue(left, left.contains("(leaves the app: Intent { act=android.intent.action.VIEW dat=https://memberauth.gym.example/..."))
    }

    @Test
    fun resetPasswordIssuesATemporaryPassword() {
        val app = Start.session("stubs/backend/seed.json")
        // The email is typed before the forgot-password tap, and the journal entry checked below
        // must carry this same address as its username.
        app.run("open", "wait 1500", "tap Sign in", "type email_input member@gym.example", "tap forgot_password_button")
        val screen = app.run("tap reset_password")
        // last() takes the newest entry, so earlier resets in the journal do not affect the check;
        // the cast fails the test if that entry is not an object.
        val reset = JsonParser.parseString(app.server().snapshot()).asJsonObject.getAsJsonObject("journal").getAsJsonArray("passwordResets").last() as JsonObject
        assertEquals("member@gym.example", reset["username"].asString)
        assertTrue(screen, screen.startsWith("[LoginActivity]") && screen.substringAfter("--- over it:").contains("\"Password reset email sent.\""))
    }
}

package com.quanebex.app.login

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
        assertTrue(screen, screen.contains("Your account is locked. Please reset your password."))
    }

    @Test
    fun expiredPasswordOffersTheRedirect() {
        val screen = signIn(Start.session("stubs/backend/seed.json"), "expired@gym.example", "Expired123!")
        assertTrue(screen, screen.startsWith("[LoginActivity]") && screen.contains("--- over it:") && screen.contains("#message \"Your password has expired.\""))
        assertTrue(screen, screen.contains("#button1 button \"Change my password\""))
    }

    @Test
    fun resetPasswordIssuesATemporaryPassword() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500", "tap Sign in", "type email_input member@gym.example", "tap forgot_password_button")
        val screen = app.run("tap reset_password")
        val resets = app.server().snapshot()
        assertTrue(resets, resets.contains("\"temporaryPassword\"") && resets.contains("member@gym.example"))
        assertTrue(screen, screen.startsWith("[LoginActivity]"))
    }
}

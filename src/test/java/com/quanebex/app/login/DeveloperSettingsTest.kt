/*
 * Opens the developer screen from Welcome with four taps on the version number and a password. It
 * then checks the switch to Prod, sharing and filtering the logs, and the text-style viewer.
 * developer() returns the session together with the screen shown after OK, so each test can keep
 * driving the same app. A wrong password leaves the login screen in place.
 */
package com.quanebex.app.login

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Four quick taps on Welcome's version number and the developer password open the developer settings. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DeveloperSettingsTest {
    private fun developer(password: String): Pair<Start, String> {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500", "taps 4 versionNumberView")
        // The password field has neither id nor hint.
        return app to app.run("type null $password", "tap OK")
    }

    @Test
    fun passwordOpensSettingsAndSwitchesToProd() {
        val (app, screen) = developer("\$anytime123")
        assertTrue(screen, screen.startsWith("[DeveloperActivity]") && screen.contains("CUSTOM"))
        val saved = app.run("tap Prod", "tap developer_save", "tap OK")
        // Saving Prod and confirming returns to the login screen, where the version number is
        // shown again.
        assertTrue(saved, saved.startsWith("[LoginActivity]") && saved.contains("#versionNumberView \"2.52.2.252\""))
    }

    @Test
    fun shareZipsTheListedLogs() {
        val (app, _) = developer("\$anytime123")
        val logs = app.run("tap developer_logs")
        assertTrue(logs, logs.startsWith("[DeveloperActivity]") && logs.contains("\"Logs\"") && logs.contains("#search"))
        val screen = app.run("tap More options", "tap Share", "wait 500")
        assertTrue(screen, screen.contains("#message \"[Welcome] Screen\""))
        // Exactly one file ending in log.zip must be in the first external cache dir, because
        // single() fails on zero or several.
        val zip = org.robolectric.RuntimeEnvironment.getApplication().externalCacheDirs[0].listFiles { f -> f.name.endsWith("log.zip") }!!.single()
        // The af.log entry in the zip must hold the same Welcome screen line that the log list
        // showed.
        java.util.zip.ZipFile(zip).use { z -> assertTrue(String(z.getInputStream(z.getEntry("af.log")).readBytes()).contains("[Welcome] Screen")) }
    }

    @Test
    fun warningAndErrorFiltersListOnlyThoseLevels() {
        val (app, _) = developer("\$anytime123")
        // The push arrives while signed out, so its warning and the Timber error below are the
        // entries the filters must keep apart from the Welcome screen line.
        app.run("""push {"seb-channel":"chatmessage"}""") // signed out, the app logs a warning
        timber.log.Timber.e("Upload failed") // and an error
        val warning = app.run("tap developer_logs", "tap More options", "tap Warning")
        assertTrue(warning, warning.contains("Received FCM. User is not logged in.") && warning.contains("Upload failed") && !warning.contains("[Welcome] Screen"))
        val error = app.run("tap More options", "tap Error")
        // Error keeps the Timber error but drops the FCM warning.
        assertTrue(error, error.contains("Upload failed") && !error.contains("Received FCM"))
    }

    @Test
    fun textStylesButtonOpensTheViewer() {
        val (app, _) = developer("\$anytime123")
        val screen = app.run("tap developer_text_styles")
        assertTrue(screen, screen.startsWith("[TextStyleViewerActivity]") && screen.contains("Primary text"))
    }

    @Test
    fun wrongPasswordStaysOnWelcome() {
        val (_, screen) = developer("guess")
        assertTrue(screen, screen.startsWith("[LoginActivity]") && screen.contains("#versionNumberView"))
    }
}

/*
 * Signs in as the coach, opens a client's profile from the Clients list, and checks that the
 * client's schedule lists that client's sessions but offers no Book menu entry; the test runs on a
 * fresh seeded session.
 */
package com.quanebex.app.schedule

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** A coach reads a client's schedule from the client's profile, without booking. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ClientScheduleTest {
    @Test
    fun coachSeesTheClientsAppointmentsReadOnly() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.signIn("coach@gym.example", "Coach123!", "tap skip")
        app.run("tap Clients", "tap Mia Member", "tap menu_client_profile")
        val screen = app.run("tap appointmentsButton")
        listOf("\"Schedule of Mia\"", "\"Virtual Core Blast\"", "\"Fitness Assessment\"").forEach { assertTrue(screen, screen.contains(it)) }
        // The menuBook id must be absent from the whole dump, which is what makes this schedule
        // read-only.
        assertFalse(screen, screen.contains("menuBook"))
    }
}

package com.quanebex.app.schedule

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.DeviceRunner
import start.Start

/** Appointments: the member's next booked session, opened from the home screen into its details. */
@RunWith(DeviceRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppointmentTest {
    @Test
    fun nextAppointmentOpensItsDetails() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.run("tap Sign in", "type email_input member@gym.example", "type password_input Member123!", "tap submit_button", "tap skip")
        val screen = app.run("tap Virtual Core Blast")
        val details = screen.substringAfter("--- over it:")
        listOf("\"Virtual Core Blast\"", "Wednesday, December 16", "(30 min)", "With Casey C.", "Add to calendar")
            .forEach { assertTrue(screen, details.contains(it)) }
    }

    @Test
    fun myScheduleListsTheBookedSessions() {
        val app = Start.session("stubs/backend/seed.json")
        app.run("open", "wait 1500")
        app.run("tap Sign in", "type email_input member@gym.example", "type password_input Member123!", "tap submit_button", "tap skip")
        val screen = app.run("tap More", "tap item_my_schedule")
        listOf("Upcoming appointments", "#menuBook \"Book\"", "Virtual Core Blast").forEach { assertTrue(screen, screen.contains(it)) }
    }
}
